/*
 * Renders entries whose class is exactly Offer as snippet_offer rows. Each row is bound through an
 * OfferShowcaseViewHolder that shares one OfferPriceSnippet. That snippet is created once from the
 * constructor's context.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.OfferShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.OfferPriceSnippet;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class OfferShowcaseItem extends ShowcaseItemBaseAdapter<OfferShowcaseViewHolder> {

    /**
     * Shared by all holders from this item rather than created per row.
     */
    private final OfferPriceSnippet presenter;

    public OfferShowcaseItem(Context context) {
        presenter = new OfferPriceSnippet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_offer, parent, false);
        return new OfferShowcaseViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(OfferShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The cast holds only for entries accepted by isForViewType.
        holder.bind((Offer) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // Compares the exact runtime class, so subclasses of Offer fall through to other items. A
        // null item throws.
        return item.getClass().equals(Offer.class);
    }

}
