/*
 * Renders any OfferGroup, subclasses included, as a snippet_subscription row. Binding goes through
 * a PackageItemViewHolder. Every holder shares one PackagePresenter built from the constructor's
 * context.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.PackageItemViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.PackagePresenter;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class PackageItemShowcaseItem extends ShowcaseItemBaseAdapter<PackageItemViewHolder> {

    /**
     * Created once in the constructor and passed to every holder this item builds.
     */
    private final PackagePresenter presenter;

    public PackageItemShowcaseItem(Context context) {
        presenter = new PackagePresenter(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_subscription, parent, false);
        return new PackageItemViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(PackageItemViewHolder holder, List<ContentBase> items, int position) {
        // The cast holds for any entry isForViewType accepted.
        holder.bind((OfferGroup) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // instanceof accepts every OfferGroup subclass and returns false for null. The same test
        // appears in PackageShowcaseItem.
        return item instanceof OfferGroup;
    }

}
