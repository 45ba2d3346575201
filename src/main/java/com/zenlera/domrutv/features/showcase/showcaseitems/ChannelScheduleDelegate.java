/*
 * Renders showcase entries whose class is exactly ChannelItem. isForViewType claims them,
 * onCreateViewHolder inflates the snippet_tv_programm row and gives it the delegate's single
 * ChannelLogoSnippet, and onBindViewHolder casts the item at the given position and passes it to
 * the holder.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.ChannelItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.ChannelScheduleShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.ChannelLogoSnippet;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class ChannelScheduleDelegate
    extends ShowcaseItemBaseAdapter<ChannelScheduleShowcaseViewHolder> {

    /**
     * Built once per delegate from the constructor's context and shared by every holder this
     * delegate creates.
     */
    private final ChannelLogoSnippet scheduleHelper;

    public ChannelScheduleDelegate(Context context) {
        scheduleHelper = new ChannelLogoSnippet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.snippet_tv_programm, parent, false);
        return new ChannelScheduleShowcaseViewHolder(view, scheduleHelper);
    }

    @Override
    public void onBindViewHolder(ChannelScheduleShowcaseViewHolder holder, List<ContentBase> items,
        int position) {
        // The cast succeeds only for items isForViewType accepted; any other type at this position
        // throws ClassCastException.
        holder.bind((ChannelItem) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase model) {
        // Exact class comparison, so subclasses of ChannelItem are not claimed, and a null model
        // throws NullPointerException.
        return model.getClass().equals(ChannelItem.class);
    }
}
