/*
 * Shows offer groups in the snippet_package_main layout. Each row is held by a
 * PackageShowcaseViewHolder that takes only its view, with no presenter or listener.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.PackageShowcaseViewHolder;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

/**
 * Renders any OfferGroup in snippet_package_main. Its isForViewType matches PackageItemShowcaseItem's
 * exactly.
 */
public class PackageShowcaseItem extends ShowcaseItemBaseAdapter<PackageShowcaseViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_package_main, parent, false);
        return new PackageShowcaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PackageShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The cast relies on isForViewType having matched this item.
        holder.bind((OfferGroup) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // instanceof covers subclasses and yields false, not an exception, for null.
        return item instanceof OfferGroup;
    }

}
