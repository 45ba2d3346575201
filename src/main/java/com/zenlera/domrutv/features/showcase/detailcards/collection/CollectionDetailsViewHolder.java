/*
 * Fills one collection detail card from an OfferedContent. The title, description and background
 * image are set on every bind. The price line and subscribe button appear only for offers the user
 * cannot use yet. The holder keeps the adapter's click listener and the shared
 * BalanceTitleProvider, and a subscribe click forwards the bound item to that listener. Binding a
 * card that has a description also ends the detail-block loading trace.
 */
package com.zenlera.domrutv.features.showcase.detailcards.collection;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.OfferedContent;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.ShowcaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollectionDetailsViewHolder extends ShowcaseViewHolder<OfferedContent> {

    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.description) TextView description;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.price) TextView price;
    @InjectView(R.id.period) TextView period;
    @InjectView(R.id.make_subscription) View makeSubscription;

    private final BalanceTitleProvider balanceProvider;
    private CollectionDetailsAdapter.OnDetailsClickListener listener;

    CollectionDetailsViewHolder(View itemView, CollectionDetailsAdapter.OnDetailsClickListener
            listener, BalanceTitleProvider provider) {
        super(itemView);
        this.listener = listener;
        this.balanceProvider = provider;
    }

    @Override
    public void bindItem(OfferedContent offered) {
        title.setText(offered.title);
        description.setText(offered.description);

        loadBackground(image, offered);

        // Disabled content that has offers shows price, period and subscribe, and every other case
        // hides all three. Both branches set visibility because holders are reused. Without the
        // else branch, a card first bound as purchasable would keep its price row after being
        // rebound.
        if (!offered.isEnabled() && offered.hasOffers()) {
            // The balance string serves as a format pattern, and the maximum offer price is its
            // only argument.
            String maxPrice = String.format(balanceProvider.getTitle(), offered.getMaxPrice());
            price.setText(maxPrice);
            price.setVisibility(View.VISIBLE);

            period.setVisibility(View.VISIBLE);
            makeSubscription.setVisibility(View.VISIBLE);
            // The lambda captures the item from this bind, so a recycled holder reports the
            // content it currently shows.
            makeSubscription.setOnClickListener(view -> onSubscribeClick(offered, view));
        } else {
            price.setVisibility(View.GONE);
            period.setVisibility(View.GONE);
            makeSubscription.setVisibility(View.GONE);
        }
        // Stops the shared detail-block trace only when a description is present, and tags the
        // event as the collections block.
        if (!StringUtils.isEmpty(offered.description)) {
            Context context = itemView.getContext();
            PerformanceMonitor.stopTrace("screen.detailBlock.metric", new ScreenLoadingTimeMonitoringEvent("block.collectionsDetails.metric", context));
        }
    }

    private void onSubscribeClick(OfferedContent offered, View view) {
        listener.onDetailsSelected(offered);
    }
}
