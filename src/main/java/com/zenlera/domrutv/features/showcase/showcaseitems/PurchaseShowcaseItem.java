/*
 * Shows purchasable content as list_item_buy rows. isForViewType accepts any PurchasableContent.
 * Binding hands the cast entry to a PurchaseShowcaseViewHolder. All holders share a single
 * PriceSnippet made from the constructor's context.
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
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.PurchaseShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.PriceSnippet;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class PurchaseShowcaseItem extends ShowcaseItemBaseAdapter<PurchaseShowcaseViewHolder> {

    /**
     * Created once per item and passed to every holder.
     */
    private final PriceSnippet presenter;

    public PurchaseShowcaseItem(Context context) {
        presenter = new PriceSnippet(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buy, parent, false);
        return new PurchaseShowcaseViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(PurchaseShowcaseViewHolder holder, List<ContentBase> items, int position) {
        holder.bind((PurchasableContent) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // This test is identical to FavoriteShowcaseItem's, so the two items claim the same
        // entries. It returns false for null.
        return item instanceof PurchasableContent;
    }

}
