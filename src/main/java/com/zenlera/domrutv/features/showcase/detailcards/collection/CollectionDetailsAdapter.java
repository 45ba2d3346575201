/*
 * Renders DETAILS showcase blocks whose items are OfferedContent as collection detail cards. The
 * showcase list calls isForViewType to choose this renderer. onCreateViewHolder then inflates the
 * card and gives each holder the same click listener and the single BalanceTitleProvider built in
 * the constructor. The balance string is therefore read from resources once per adapter, not once
 * per card.
 */
package com.zenlera.domrutv.features.showcase.detailcards.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.OfferedContent;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;

public class CollectionDetailsAdapter extends BaseShowcaseRenderer<OfferedContent> {

    private final BalanceTitleProvider balanceProvider;
    private OnDetailsClickListener listener;

    public CollectionDetailsAdapter(Context context, OnDetailsClickListener listener) {
        this.listener = listener;
        this.balanceProvider = new BalanceTitleProvider(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.snippet_details_collection, parent, false);
        return new CollectionDetailsViewHolder(view, listener, balanceProvider);
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // The && chain stops at the first false test, so get(0) runs only after the items check
        // passes. Only the first item's exact class is compared, so a subclass of OfferedContent
        // does not select this renderer.
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(OfferedContent.class);
    }

    public interface OnDetailsClickListener {
        void onDetailsSelected(OfferedContent offered);
    }
}
