/*
 * Shows the items of the blockedChannels list as a grid of channel tiles and tracks taps that flip
 * each item's selected flag. bindViewHolder looks up each item's Channel in the ChannelsList by id
 * to get the logo URL and background colour, and fades and pads tiles that are not selected.
 * toggleSelected changes the flag on the shared item objects themselves and keeps selectedChannels
 * up to date, and BlockedChannelsDialog reads selectedChannels when the user saves.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels;

import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class BlockedChannelAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, held without a copy; adapter positions index into it for binding, item
     * ids and the item count.
     */
    private ArrayList<Channel.SelectedChannelInfo> channels;
    private Channel.ChannelsList channelsList;
    /**
     * Dimension resource ids, not pixels; each bind converts them to pixel sizes for the image URL
     * request.
     */
    private int logoHeightRes = R.dimen.blocked_channel_image_height;
    private int logoWidthRes = R.dimen.blocked_channel_image_width;
    /**
     * Starts empty and holds the items whose latest tap turned them off. An item that starts
     * unselected and is tapped twice ends up here, because the first tap's remove finds nothing
     * and the second tap adds it.
     */
    public ArrayList<Channel.SelectedChannelInfo> selectedChannels;

    public interface OnSaveClickListener {
        void onSaveClick();
    }

    class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        @InjectView(R.id.container)
        FrameLayout container;
        @InjectView(R.id.channel_image)
        SimpleDraweeView logo;
        @InjectView(R.id.image_bg)
        ImageView logoBackground;
        final Resources resources;
        @InjectView(R.id.title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Reads container, so ButterKnife.inject on the line above must run first; otherwise
            // container is still null.
            this.resources = this.container.getResources();
        }
    }

    public BlockedChannelAdapter(Channel.ChannelsList allChannels, ArrayList<Channel.SelectedChannelInfo> blockedChannels) {
        this.channelsList = allChannels;
        this.channels = blockedChannels;
        this.selectedChannels = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindViewHolder((ViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_blocked_channel, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int pos) {
        // Captured once at the start of the bind and passed to both error logs below.
        CallSite callSite = CallSite.captureSkipping(1);
        Channel.SelectedChannelInfo item = this.channels.get(pos);
        // Records the bound position on the item; toggleSelected later overwrites it, and
        // BlockedChannelsDialog sends it in ChannelBlockRsEvent.
        item.setAssetPosition(pos);
        Channel channel = this.channelsList.getChannelById(item.getId());
        holder.title.setText(item.getTitle());
        Resources res = holder.itemView.getContext().getResources();
        if (channel != null) {
            Resource resource = channel.getGridTilePictureResource();
            if (resource == null) {
                ImageLoadingMonitor.reportMissingImage(channel.id, "CHANNEL_POSTER");
                // Clearing the image with a null Uri keeps a recycled holder from still showing
                // the logo of the channel it showed before.
                holder.logo.setImageURI((Uri) null);
                Logger.tag("BlockedChannelAdapter").errorWithCaller(callSite, new StringBuilder().append("can't get RESOURCE for channel | ").append(channel.title).append(" (").append(channel.id).append(")").toString());
            } else {
                // The URL is asked for at the tile's pixel size with CONTAIN scaling; when no URL
                // comes back, the logo is cleared instead.
                String url = AppUtils.ResourceImageUrls.getResourceImageUrl(resource, res.getDimensionPixelSize(this.logoWidthRes), res.getDimensionPixelSize(this.logoHeightRes), Resource.Scale.CONTAIN);
                if (url != null) {
                    holder.logo.setImageURI(Uri.parse(url));
                    // A null or empty posterBackground falls back to the light gray resource
                    // colour; any other value goes through Color.parseColor, which throws
                    // IllegalArgumentException on a string it cannot parse.
                    if (channel.posterBackground == null || channel.posterBackground.isEmpty()) {
                        holder.logoBackground.setBackgroundColor(res.getColor(R.color.background_super_light_gray));
                    } else {
                        holder.logoBackground.setBackgroundColor(Color.parseColor(channel.posterBackground));
                    }
                } else {
                    holder.logo.setImageURI((Uri) null);
                }
                ImageLoadingMonitor.putRequestTag(url, "CHANNEL_POSTER");
            }
        } else {
            holder.logo.setImageURI((Uri) null);
            Logger.tag("BlockedChannelAdapter").errorWithCaller(callSite, new StringBuilder().append("can't find channel (id: ").append(item.getId()).append(") | channels list count: ").append(this.channelsList.size()).toString());
        }
        // Appearance follows the item's current flag, and the click listener is replaced on every
        // bind so it always refers to the item now shown in this holder.
        updateItemAppearance(holder, item.isSelected());
        holder.itemView.setOnClickListener(view -> toggleSelected(item, holder, view));
    }

    // Channels that become unselected are collected so the dialog can report them as blocked on save.
    private void toggleSelected(Channel.SelectedChannelInfo item, ViewHolder holder, View view) {
        item.setSelected(!item.isSelected());
        // getAdapterPosition is read at tap time, so it reflects any move since the bind rather
        // than the position stored during the bind.
        item.setAssetPosition(holder.getAdapterPosition());
        if (!item.isSelected()) {
            this.selectedChannels.add(item);
        } else {
            this.selectedChannels.remove(item);
        }
        updateItemAppearance(holder, item.isSelected());
    }

    /**
     * Returns the channel id of the item at pos, not the position itself.
     */
    @Override
    public long getItemId(int pos) {
        return this.channels.get(pos).getId();
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    private void updateItemAppearance(ViewHolder holder, boolean selected) {
        // For example, a selected tile gets alpha 1.0 and zero padding, while an unselected one
        // gets alpha 0.5 on the background, logo and title, plus blocked_channel_image_padding on
        // all four sides, so it shrinks and fades.
        float alpha = selected ? 1.0f : 0.5f;
        int pad = selected ? 0 : (int) holder.resources.getDimension(R.dimen.blocked_channel_image_padding);
        holder.container.setPadding(pad, pad, pad, pad);
        holder.logoBackground.setAlpha(alpha);
        holder.logo.setAlpha(alpha);
        holder.title.setAlpha(alpha);
    }
}
