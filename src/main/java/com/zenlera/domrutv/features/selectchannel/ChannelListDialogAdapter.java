/*
 * Feeds a RecyclerView with NavigationLink channels, one text row each, and underlines the row
 * whose urn matches the selected channel id. Row clicks go to a ChannelSelectListener. The
 * exception is a channel whose title appears in the blocked_channels_for_non_authorized string
 * array while the user is not authorized: its row is dimmed and reports onUnauthorizedClick
 * instead. setChannels and setSelectedChannel both rebind every row.
 */
package com.zenlera.domrutv.features.selectchannel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.domrutv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelListDialogAdapter extends RecyclerView.Adapter<ChannelListDialogAdapter.ChannelViewHolder> {
    /**
     * The adapter keeps its own list: setChannels copies elements in rather than keeping the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    private List<NavigationLink> channels = new ArrayList<>();
    private ChannelSelectListener listener;
    private String selectedChannelId;
    private final boolean authorized;
    private final List<String> blockedChannels;

    public ChannelListDialogAdapter(Context context, ChannelSelectListener listener, boolean authorized) {
        this.listener = listener;
        this.authorized = authorized;
        // Loaded once per adapter; blocked channels are matched by exact title, not by urn.
        blockedChannels = Arrays.asList(context.getResources().getStringArray(R.array.blocked_channels_for_non_authorized));
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_channel, viewGroup, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder channelViewHolder, int i) {
        channelViewHolder.bind(channels.get(i));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setChannels(List<NavigationLink> channels) {
        this.channels.clear();
        // A null list leaves the adapter empty instead of failing.
        if (channels != null) {
            this.channels.addAll(channels);
        }
        notifyDataSetChanged();
    }

    public void setSelectedChannel(String channelId) {
        this.selectedChannelId = channelId;
        notifyDataSetChanged();
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.underline)
        View underline;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        void bind(NavigationLink channel) {
            name.setText(channel.title);
            // This default listener must be set before updateAuthState, which replaces it for
            // blocked channels; swapping the two steps would let guests select blocked channels.
            itemView.setOnClickListener(v -> onChannelClicked(channel, v));
            underline.setVisibility(channel.urn.equals(selectedChannelId) ? View.VISIBLE : View.GONE);
            updateAuthState(channel);
        }

        private void onChannelClicked(NavigationLink channel, View view) {
            listener.onChannelSelected(channel);
        }

        // Channels blocked for guests are dimmed and report an error instead of being selected
        private void updateAuthState(NavigationLink channel) {
            if (blockedChannels.contains(channel.title) && !authorized) {
                name.setAlpha(0.3f);
                itemView.setOnClickListener(v -> onUnauthorizedClicked(v));
            } else {
                // Rows are recycled, so full alpha must be restored explicitly on a holder that
                // earlier showed a blocked channel.
                name.setAlpha(1f);
            }
        }

        private void onUnauthorizedClicked(View view) {
            listener.onUnauthorizedClick();
        }
    }

    public interface ChannelSelectListener {
        void onChannelSelected(NavigationLink channel);

        void onUnauthorizedClick();
    }
}
