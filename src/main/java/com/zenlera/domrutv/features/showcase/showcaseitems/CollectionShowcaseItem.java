/*
 * Renders any OfferedContent, including subclasses, as a snippet_collection row. Each row is held
 * by a CollectionShowcaseViewHolder that takes no presenter or listener. Binding casts the entry
 * and hands it to the holder.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.OfferedContent;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.CollectionShowcaseViewHolder;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class CollectionShowcaseItem extends ShowcaseItemBaseAdapter<CollectionShowcaseViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_collection, parent, false);
        return new CollectionShowcaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CollectionShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The cast holds for every entry that isForViewType accepted.
        holder.bind((OfferedContent) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // instanceof also accepts subclasses of OfferedContent. For a null item it returns false
        // instead of throwing.
        return item instanceof OfferedContent;
    }

}
