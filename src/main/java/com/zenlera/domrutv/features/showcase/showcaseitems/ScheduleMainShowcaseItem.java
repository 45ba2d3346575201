/*
 * Renders broadcasts whose runtime class is exactly Broadcast in the snippet_schedule_main layout.
 * Each row is held by a ScheduleMainShowcaseViewHolder built from the view alone.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.ScheduleMainShowcaseViewHolder;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class ScheduleMainShowcaseItem extends ShowcaseItemBaseAdapter<ScheduleMainShowcaseViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_schedule_main, parent, false);
        // The holder receives no presenter or listener, only the inflated view.
        return new ScheduleMainShowcaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ScheduleMainShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The cast relies on isForViewType having matched this item.
        holder.bind((Broadcast) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // Exact class match, so Broadcast subclasses are not claimed. A null item throws.
        return item.getClass().equals(Broadcast.class);
    }

}
