/*
 * Shows a checkable list of channels, one row per SelectedChannelInfo, with its title, a checkbox
 * bound to its selected flag and a logo taken from the matching Channel in the supplied
 * ChannelsList. Rows are reused through a ViewHolder kept in the row's tag. Tapping a row flips
 * the item's selected flag in place, so the caller's list holds the user's choices.
 */
package com.zenlera.domrutv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.R;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdapterSelectedChannel extends ArrayAdapter<Channel.SelectedChannelInfo> {
    private final static String LOG_TAG = "AdapterSelectedChannel";

    private LayoutInflater mInflater;
    private int mSelectorId;
    /**
     * This is the same list passed to the ArrayAdapter parent. getView reads items from it
     * directly, and toggling a row changes its elements.
     */
    private List<Channel.SelectedChannelInfo> mList;
    /**
     * Used only to turn each row's id into a full Channel, so that its logo can be found.
     */
    private final Channel.ChannelsList channels;

    public AdapterSelectedChannel(Context aContext, Channel.ChannelsList channels, List<Channel.SelectedChannelInfo> aResult, int aSelectorId) {
        super(aContext, R.layout.adapter_selected_channel, aResult);

        this.channels = channels;
        mInflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = aResult;
        mSelectorId = aSelectorId;
    }

    /**
     * Uses selector_checkbox as the default checkbox button drawable.
     */
    public AdapterSelectedChannel(Context aContext, Channel.ChannelsList channels, List<Channel.SelectedChannelInfo> aResult) {
        this(aContext, channels, aResult, R.drawable.selector_checkbox);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View vi = convertView;
        if (vi == null) {
            vi = mInflater.inflate(R.layout.adapter_selected_channel, null);
            holder = new ViewHolder(vi);
            // Set once per inflated row, because reused rows keep the drawable.
            holder.checkbox.setButtonDrawable(mSelectorId);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        Channel.SelectedChannelInfo channel = mList.get(position);

        holder.text.setText(channel.getTitle());
        // Tagging the checkbox with the item lets the click listener find the item the row shows
        // now, even after the row is reused.
        holder.checkbox.setTag(channel);
        holder.checkbox.setChecked(channel.isSelected());

        Channel ch = channels.getChannelById(channel.getId());
        // Every miss (no channel, no resource, no URL) clears the logo, so a reused row does not
        // keep showing the image of an earlier channel.
        if (ch != null) {
            Resource res = ch.getTilePictureResource();
            if (res != null) {
                String uri = Utils.Image.getDefaultImageUrl(res);
                if (uri != null) {
                    holder.logo.setImageURI(Uri.parse(uri));
                } else {
                    holder.logo.setImageDrawable(null);
                }
            } else {
                holder.logo.setImageDrawable(null);
                Logger.w(LOG_TAG, "can't get RESOURCE for channel | " + ch.title + " (" + ch.id + ")");
            }
        } else {
            holder.logo.setImageDrawable(null);
            Logger.w(LOG_TAG,"can't find channel (id: " + channel.getId() + ") | channels list count: " + channels.size());
        }

        // Each bind puts a new listener in place of the old one. It reads the item back from the
        // checkbox tag rather than capturing the channel variable.
        holder.layout.setOnClickListener(v -> {
            Channel.SelectedChannelInfo taggedChannel = (Channel.SelectedChannelInfo) holder.checkbox.getTag();
            taggedChannel.setSelected(!taggedChannel.isSelected());
            holder.checkbox.setChecked(taggedChannel.isSelected());
        });

        return vi;
    }

    static class ViewHolder {
        @InjectView(R.id.bg_layout)
        protected LinearLayout layout;

        @InjectView(R.id.label)
        protected TextView text;

        @InjectView(R.id.check)
        protected CheckBox checkbox;

        @InjectView(R.id.channel_logo)
        protected SimpleDraweeView logo;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
