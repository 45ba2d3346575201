/*
 * Supplies channel tiles for the TV guide's channel column from a list of EpgChannel. Every row
 * uses one layout and one holder. bind decides from the channel's access flags which overlay icon,
 * lock and click action the tile gets, then loads the logo, paints the background and fills the
 * optional info views. Taps are forwarded to OnChannelActionListener, with the row position added
 * for locked channels.
 */
package com.zenlera.domrutv.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zenlera.core.api.entities.EpgChannel;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EpgChannelsAdapter extends RecyclerView.Adapter {

    /**
     * A null list counts as empty in getItemCount, but getChannel and getItemId index it directly.
     */
    private List<EpgChannel> channels;
    private OnChannelActionListener listener;
    private int cornerRadius;
    /**
     * Used as both the width and the height of the logo image request in bind.
     */
    private int logoSize;
    private int defaultBackgroundColor;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelLogoViewHolder channelHolder = (ChannelLogoViewHolder) holder;
        bindChannel(channelHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelViewHolder(parent, viewType);
    }

    public EpgChannel getChannel(int pos) {
        return channels.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the channel id, so the position must be in range of the list.
        EpgChannel channel = getChannel(position);
        return channel.id;
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    public ChannelLogoViewHolder createChannelViewHolder(ViewGroup parent, int layoutResource) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_guide_channel_item, parent, false);
        return new ChannelLogoViewHolder(itemView);
    }

    public void bindChannel(ChannelLogoViewHolder holder, int position) {
        holder.bind(channels.get(position), position);
    }


    public interface OnChannelActionListener {
        void onParentControlClick(EpgChannel channel);

        void onAdultChannelClick(EpgChannel channel);

        void onChannelClick(EpgChannel channel);

        /**
         * Only this callback receives the row position.
         */
        void onLockedChannelClick(EpgChannel channel, int position);
    }

    class ChannelLogoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.channel_logo) SimpleDraweeView logo;
        @InjectView(R.id.channel_overlay) ImageView overlay;
        @InjectView(R.id.background) SimpleDraweeView background;
        @InjectView(R.id.channel_lock) View channelLock;
        @Optional @InjectView(R.id.channel_number) TextView channelNumber;
        @Optional @InjectView(R.id.channel_name) TextView channelName;
        @Optional @InjectView(R.id.hd) ImageView hd;
        @Optional @InjectView(R.id.present) ImageView present;

        public ChannelLogoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        void bind(final EpgChannel channel, final int position) {

            // A channel counts as open when it is freemium, present or available; only then do the
            // adult and parental checks run, adult first. For example, an adult channel that is
            // not available shows the buy icon and gets the locked click. An available adult
            // channel that also has parental control shows the adult icon.
            if (channel.isFreemeum() || channel.isPresent() || channel.available()) {
                if (channel.isAdult()) {
                    overlay.setImageResource(R.drawable.ic_chanel_adult);
                    channelLock.setVisibility(View.VISIBLE);
                    // Click listeners are set again on every bind so a recycled tile acts for the
                    // channel it now shows.
                    itemView.setOnClickListener(view -> onAdultClick(channel, view));
                } else if (channel.isParentControl()) {
                    overlay.setImageResource(R.drawable.ic_chanel_parental_control);
                    channelLock.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(view -> onParentControlClick(channel, view));
                } else {
                    overlay.setImageDrawable(null);
                    channelLock.setVisibility(View.GONE);
                    itemView.setOnClickListener(view -> onClick(channel, view));
                }
            } else {
                overlay.setImageResource(R.drawable.ic_chanel_buy);
                channelLock.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(view -> onLockedClick(channel, position, view));
            }

            // Requests the grid tile picture at logoSize by logoSize with CONTAIN scaling; a null
            // URL is reported as a missing CHANNEL_POSTER image and the logo is cleared.
            String logoResource = AppUtils.ResourceImageUrls.getResourceImageUrl(channel.getGridTilePictureResource(), logoSize, logoSize, Resource.Scale.CONTAIN);
            if (logoResource != null) {
                ImageLoadingMonitor.putRequestTag(logoResource, "CHANNEL_POSTER");
                logo.setImageURI(Uri.parse(logoResource));
            } else {
                ImageLoadingMonitor.reportMissingImage(channel.id, "CHANNEL_POSTER");
                logo.setImageURI((Uri) null);
            }

            // An empty or null posterBackground gives defaultBackgroundColor; any other value goes
            // to Color.parseColor, which throws IllegalArgumentException for a string it cannot
            // parse.
            if (TextUtils.isEmpty(channel.posterBackground)) {
                background.setImageDrawable(new RoundedColorDrawable(cornerRadius, defaultBackgroundColor));
            } else {
                int backColor = Color.parseColor(channel.posterBackground);
                background.setImageDrawable(new RoundedColorDrawable(cornerRadius, backColor));
            }

            bindInfo(channel);
        }

        private void onAdultClick(EpgChannel channel, View view) {
            listener.onAdultChannelClick(channel);
        }

        private void onParentControlClick(EpgChannel channel, View view) {
            listener.onParentControlClick(channel);
        }

        private void onClick(EpgChannel channel, View view) {
            listener.onChannelClick(channel);
        }

        private void onLockedClick(EpgChannel channel, int position, View view) {
            listener.onLockedChannelClick(channel, position);
        }

        private void bindInfo(EpgChannel channel) {
            // Each of these views is optional in the layout, so it is filled only when injection
            // found it.
            if (channelNumber != null) {
                channelNumber.setText(String.valueOf(channel.getErLcn()));
            }
            if (channelName != null) {
                channelName.setText(channel.title);
            }

            if (hd != null) {
                // The HD and present icons are shown or hidden on every bind, so recycled rows do
                // not keep the previous channel's flags.
                hd.setVisibility(channel.isHd() ? View.VISIBLE : View.GONE);
            }

            if (present != null) {
                present.setVisibility(channel.isPresent() ? View.VISIBLE : View.GONE);
            }
        }
    }


}
