/*
 * Renders entries whose class is exactly RatedItemExtra as snippet_promotion rows. Each row is
 * held by a PromotionShowcaseViewHolder that takes only its view.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.RatedItemExtra;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.PromotionShowcaseViewHolder;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class PromotionShowcaseItem extends ShowcaseItemBaseAdapter<PromotionShowcaseViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_promotion, parent, false);
        // No presenter or listener is passed, so the holder works from the bound item alone.
        return new PromotionShowcaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PromotionShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The cast relies on isForViewType having matched this item.
        holder.bind((RatedItemExtra) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // The exact class test excludes RatedItemExtra subclasses. A null item throws.
        return item.getClass().equals(RatedItemExtra.class);
    }

}
