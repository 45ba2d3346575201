/*
 * Shows purchasable content as list_item_favorite rows. isForViewType accepts any
 * PurchasableContent, subclasses included. Binding casts the entry and hands it to a
 * FavoriteShowcaseViewHolder. Every holder shares one SalePriceSnippet created from the
 * constructor's context.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.FavoriteShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.SalePriceSnippet;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class FavoriteShowcaseItem extends ShowcaseItemBaseAdapter<FavoriteShowcaseViewHolder> {

    /**
     * One instance per item, passed to each holder this item creates.
     */
    private final SalePriceSnippet presenter;


    public FavoriteShowcaseItem(Context context) {
        presenter = new SalePriceSnippet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_favorite, parent, false);
        return new FavoriteShowcaseViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(FavoriteShowcaseViewHolder holder, List<ContentBase> items, int position) {
        holder.bind((PurchasableContent) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // This is the same test PurchaseShowcaseItem uses, so both items accept exactly the same
        // entries. It returns false for null.
        return item instanceof PurchasableContent;
    }

}
