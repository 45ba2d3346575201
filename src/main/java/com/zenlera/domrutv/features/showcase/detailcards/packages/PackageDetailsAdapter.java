/*
 * Showcase renderer for package detail blocks: it claims DETAILS blocks whose first item is an
 * OfferGroup and inflates a PackageDetailsViewHolder for them. Every holder it creates shares one
 * PackageDetailsResources and one SubscribeListener, and subscribe taps come back through that
 * listener.
 */
package com.zenlera.domrutv.features.showcase.detailcards.packages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;

public class PackageDetailsAdapter extends BaseShowcaseRenderer<OfferGroup> {

    private SubscribeListener listener;

    private final PackageDetailsResources resources;

    public PackageDetailsAdapter(Context context, SubscribeListener listener) {
        this.listener = listener;
        resources = new PackageDetailsResources(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_details_package, parent, false);
        return new PackageDetailsViewHolder(view, listener, resources);
    }

    @Override
    public boolean isForViewType(Showcase2 data) {
        // Only the first item's exact class is tested, so subclasses of OfferGroup don't match.
        // The empty check runs first, so get(0) is never reached on an empty list.
        return !CollectionUtils.isNullOrEmpty(data.items) &&
                data.type == BlockType.DETAILS && data.items.get(0).getClass().equals(OfferGroup.class);
    }

    public interface SubscribeListener {
        void onSubscribe(OfferGroup offerGroup);
    }
}
