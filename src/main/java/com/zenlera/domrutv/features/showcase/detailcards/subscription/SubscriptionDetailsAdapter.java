/*
 * Renders showcase blocks that show one subscription bundle in detail. isForViewType claims a
 * DETAILS block whose first item is exactly a Bundle2. onCreateViewHolder inflates the package
 * details layout and builds a SubscriptionDetailsViewHolder, handing it the subscribe callback and
 * a SubscriptionResources object made once in the constructor.
 */
package com.zenlera.domrutv.features.showcase.detailcards.subscription;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.Bundle2;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;

public class SubscriptionDetailsAdapter extends BaseShowcaseRenderer<Bundle2> {

    private SubscriptionActions listener;
    /**
     * Created once per adapter and shared by every view holder it creates, so the balance string
     * is read only once.
     */
    private final SubscriptionResources resources;

    public interface SubscriptionActions {
        void onSubscribe(Bundle2 bundle);
    }

    public SubscriptionDetailsAdapter(Context context, SubscriptionActions listener) {
        this.listener = listener;
        resources = new SubscriptionResources(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_details_package, parent, false);
        return new SubscriptionDetailsViewHolder(view, listener, resources);
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // The emptiness check comes first, so get(0) never runs on an empty list. The exact class
        // match excludes subclasses of Bundle2.
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(Bundle2.class);
    }
}
