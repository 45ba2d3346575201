/*
 * Renders DETAILS showcase blocks whose first item is exactly a BundleItem as genre detail cards.
 * isForViewType selects this renderer, and onCreateViewHolder inflates the genre layout into a
 * GenreDetailsViewHolder. Unlike the collection and movie adapters, it passes no listener to its
 * holders.
 */
package com.zenlera.domrutv.features.showcase.detailcards.genre;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.BundleItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;

public class GenreDetailsAdapter extends BaseShowcaseRenderer<BundleItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.snippet_details_genre, parent, false);
        return new GenreDetailsViewHolder(view);
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(BundleItem.class);
    }

}
