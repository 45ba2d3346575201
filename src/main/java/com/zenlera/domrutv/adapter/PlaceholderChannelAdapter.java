/*
 * Fills a RecyclerView with a fixed number of identical placeholder rows, all inflated from a mock
 * guide channel layout, and binds no data to them. The row count is set once in the constructor
 * and no method changes it.
 */
package com.zenlera.domrutv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.entities.EpgChannel;
import com.zenlera.domrutv.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderChannelAdapter extends RecyclerView.Adapter {

    private int logoWidth;
    private List<EpgChannel> channels = new ArrayList<>();
    private int channelCount;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds, because createChannelHolder creates only ChannelViewHolder.
        bindChannelHolder((ChannelViewHolder) holder, position);
    }

    public PlaceholderChannelAdapter(Context context, int count) {
        // The logo width is read in pixels from a dimension resource.
        logoWidth = context.getResources().getDimensionPixelSize(R.dimen.epg_channel_logo_width);
        channelCount = count;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, because rows carry no data of their own.
        return position;
    }

    @Override
    public int getItemCount() {
        return channelCount;
    }

    public ChannelViewHolder createChannelHolder(ViewGroup parent, int viewType) {
        View base = LayoutInflater.from(parent.getContext()).inflate(R.layout.mock_tv_guide_channel_item, parent, false);
        return new ChannelViewHolder(base);
    }

    /**
     * Binding does nothing, so each row shows the layout exactly as inflated.
     */
    public void bindChannelHolder(ChannelViewHolder holder, int position) {
    }


    class ChannelViewHolder extends RecyclerView.ViewHolder {

        public ChannelViewHolder(View itemView) {
            super(itemView);
        }
    }
}
