/*
 * Shows NavigationLink channels as rows in a RecyclerView, underlines the one whose urn matches
 * the selected URN, and reports taps to a listener. setChannels replaces both the list and the
 * selection, then redraws every row. Each row's bind reads the shared selectedUrn field, so the
 * last setChannels call decides which row is underlined.
 */
package com.zenlera.domrutv.features.channellist;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;

import java.util.ArrayList;
import java.util.List;

public class NewChannelListDialogAdapter extends RecyclerView.Adapter<NewChannelListDialogAdapter.ChannelViewHolder> {
    /**
     * Owned by the adapter; setChannels copies the caller's items into this list rather than
     * keeping the caller's list.
     */
    private List<NavigationLink> channels = new ArrayList<>();
    private ChannelSelectionListener listener;
    private String selectedUrn;

    public NewChannelListDialogAdapter(ChannelSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        holder.bind(channels.get(position));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setChannels(List<NavigationLink> channels, String selectedUrn) {
        // When no URN is given, the first channel becomes the selection: for channels [A, B] and
        // an empty selectedUrn, row A is underlined.
        if (TextUtils.isEmpty(selectedUrn) && !CollectionUtils.isNullOrEmpty(channels)) {
            this.selectedUrn = channels.get(0).urn;
        } else {
            this.selectedUrn = selectedUrn;
        }
        this.channels.clear();
        this.channels.addAll(channels);
        this.notifyDataSetChanged();
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.underline)
        View underline;

        public ChannelViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        void bind(NavigationLink channel) {
            name.setText(channel.title);
            // A new click listener is set on every bind, so a recycled row reports the channel it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener(view -> onChannelClicked(channel, view));
            // channel.urn must be non-null or equals throws; a null selectedUrn matches no row, so
            // no row is underlined.
            underline.setVisibility(channel.urn.equals(selectedUrn) ? View.VISIBLE : View.GONE);
        }

        private void onChannelClicked(NavigationLink channel, View view) {
            listener.onChannelSelected(channel.urn);
        }
    }

    public interface ChannelSelectionListener {
        /**
         * Receives the urn of the tapped channel.
         */
        void onChannelSelected(String code);
    }
}
