/*
 * Fills a channel package details card from one SeriesOffer: title, description and background
 * image. When the offer is not enabled but has offers, it also shows a price line, a period and a
 * subscribe button that passes the offer to the adapter's listener. Once a bound offer has a
 * non-empty description, it stops the detail-block loading trace. The view fields are injected by
 * annotation, and the shared snippet supplies the price template.
 */
package com.zenlera.domrutv.features.showcase.detailcards.channelpackage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.ShowcaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelPackageDetailsViewHolder extends ShowcaseViewHolder<SeriesOffer> {

    private final MenuBalanceSnippet snippet;
    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.description) TextView description;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.price) TextView price;
    @InjectView(R.id.period) TextView period;
    @InjectView(R.id.make_subscription) View makeSubscription;
    private ChannelPackageAdapter.SubscribeListener listener;

    public ChannelPackageDetailsViewHolder(View itemView, ChannelPackageAdapter.SubscribeListener listener, MenuBalanceSnippet snippet) {
        super(itemView);
        this.listener = listener;
        this.snippet = snippet;
    }

    @Override
    public void bindItem(final SeriesOffer offer) {
        super.bindItem(offer);

        title.setText(offer.title);
        description.setText(offer.description);
        loadBackground(image, offer);

        // Example: an offer that is not enabled and has offers shows its minimum price formatted
        // into the balance template, and all three views appear. An enabled offer, or one without
        // offers, hides them. The hide branch is needed because holders are reused, and a previous
        // bind may have left these views visible.
        if (!offer.isEnabled() && offer.hasOffers()) {
            String priceStr = String.format(snippet.getMenuBalanceText(), offer.getMinPrice());
            price.setText(priceStr);
            price.setVisibility(View.VISIBLE);
            period.setVisibility(View.VISIBLE);
            makeSubscription.setVisibility(View.VISIBLE);
            // The click listener is set only in this branch. After a rebind to a hidden case, the
            // old listener stays on the button, but the button is GONE.
            makeSubscription.setOnClickListener(v -> onSubscribeClicked(offer, v));
        } else {
            price.setVisibility(View.GONE);
            period.setVisibility(View.GONE);
            makeSubscription.setVisibility(View.GONE);
        }

        // The trace is stopped on every bind whose offer has a description, so binds with an empty
        // description do not end the measurement.
        if (!StringUtils.isEmpty(offer.description)) {
            Context context = itemView.getContext();
            PerformanceMonitor.stopTrace("screen.detailBlock.metric",
                    new ScreenLoadingTimeMonitoringEvent("block.channelPackageDetails.metric", context));
        }
    }

    private void onSubscribeClicked(SeriesOffer offer, View view) {
        listener.onSubscribe(offer);
    }
}
