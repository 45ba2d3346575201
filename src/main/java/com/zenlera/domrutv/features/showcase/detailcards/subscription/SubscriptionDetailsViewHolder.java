/*
 * Fills the subscription details card from a Bundle2. bindItem first runs the base binding, then
 * sets the title, description and background image. It shows the price, period and subscribe
 * button only for a bundle that is not enabled, has offers and has a description. The price text
 * comes from the shared SubscriptionResources format string. A click on the subscribe button
 * passes the bound bundle to SubscriptionActions.onSubscribe. When the description is non-empty,
 * bindItem also stops the detail block loading-time trace.
 */
package com.zenlera.domrutv.features.showcase.detailcards.subscription;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.Bundle2;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.ShowcaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class SubscriptionDetailsViewHolder extends ShowcaseViewHolder<Bundle2> {

    @InjectView(R.id.image)
    SimpleDraweeView image;

    @InjectView(R.id.description)
    TextView description;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.price)
    TextView price;

    @InjectView(R.id.period)
    TextView period;

    @InjectView(R.id.make_subscription)
    View makeSubscription;

    private SubscriptionDetailsAdapter.SubscriptionActions actions;
    /**
     * Shared with every other holder from the same adapter.
     */
    private final SubscriptionResources resources;

    public SubscriptionDetailsViewHolder(View itemView, SubscriptionDetailsAdapter.SubscriptionActions actions, SubscriptionResources resources) {
        super(itemView);
        this.actions = actions;
        this.resources = resources;
    }

    @Override
    public void bindItem(Bundle2 item) {
        super.bindItem(item);
        title.setText(item.title);
        description.setText(item.description);
        // loadBackground is inherited from ShowcaseViewHolder and loads the bundle's image into
        // the image view.
        loadBackground(image, item);

        // Price, period and the subscribe button show only when the bundle is not purchased,
        // it has offers and the description is non-null. Otherwise all three are hidden.
        if (!item.isEnabled()
                && item.hasOffers()
                && item.description != null) {
            // getBalanceText is used as a format string, with getMinPrice() filling its placeholder
            // in the default locale.
            String priceText = String.format(resources.getBalanceText(), item.getMinPrice());
            price.setText(priceText);
            price.setVisibility(View.VISIBLE);
            period.setVisibility(View.VISIBLE);
            makeSubscription.setVisibility(View.VISIBLE);
            // The listener captures this bundle and is set only when the button is shown. The
            // hidden branch leaves whatever listener was set before on a view that is gone.
            makeSubscription.setOnClickListener(v -> onSubscribeClick(item, v));
        } else {
            // Example: a bundle that is not enabled and has offers but a null description still
            // lands here, so all three views are hidden.
            price.setVisibility(View.GONE);
            period.setVisibility(View.GONE);
            makeSubscription.setVisibility(View.GONE);
        }

        // An empty description fails this check even though it is non-null, so such a bundle shows
        // the price but does not stop the trace.
        if (!StringUtils.isEmpty(item.description)) {
            Context ctx = itemView.getContext();
            PerformanceMonitor.stopTrace(
                    "screen.detailBlock.metric",
                    new ScreenLoadingTimeMonitoringEvent("block.subscriptionDetails.metric", ctx));
        }
    }

    private void onSubscribeClick(Bundle2 bundle, View v) {
        actions.onSubscribe(bundle);
    }
}
