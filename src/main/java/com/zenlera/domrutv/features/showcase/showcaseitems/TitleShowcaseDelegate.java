/*
 * Renders showcase entries whose class is exactly NamedItem. It inflates snippet_title without
 * attaching it to the parent and binds the cast item into a TitleShowcaseViewHolder. It keeps no
 * helper or state of its own, so one instance can serve any number of rows.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.NamedItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.TitleShowcaseViewHolder;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class TitleShowcaseDelegate extends ShowcaseItemBaseAdapter<TitleShowcaseViewHolder> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.snippet_title, parent, false);
        return new TitleShowcaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleShowcaseViewHolder holder, List<ContentBase> items,
                                 int position) {
        holder.bind((NamedItem) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase model) {
        // Exact class comparison: subclasses of NamedItem are not claimed, and a null model throws
        // NullPointerException.
        return model.getClass().equals(NamedItem.class);
    }
}
