/*
 * Renders bundle entries whose runtime class is exactly BundleItem as showcase_item_genre rows.
 * Each row is held by a GenreShowcaseViewHolder that needs nothing beyond its view.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.BundleItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.GenreShowcaseViewHolder;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class GenreShowcaseItem extends ShowcaseItemBaseAdapter<GenreShowcaseViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.showcase_item_genre, parent, false);
        return new GenreShowcaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GenreShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The cast relies on isForViewType having matched this item.
        holder.bind((BundleItem) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // The exact class comparison excludes subclasses of BundleItem. A null item throws here
        // rather than returning false.
        return item.getClass().equals(BundleItem.class);
    }

}
