/*
 * Binds an OfferGroup into a package detail card: title, description, background image and, for a
 * package that isn't enabled yet but has offers, the lowest price plus a subscribe button. Taps on
 * that button go to the SubscribeListener that PackageDetailsAdapter passes in. Binding a package
 * that has a description also stops the detail-block loading trace.
 */
package com.zenlera.domrutv.features.showcase.detailcards.packages;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.ShowcaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageDetailsViewHolder extends ShowcaseViewHolder<OfferGroup> {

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

    private PackageDetailsAdapter.SubscribeListener listener;

    private final PackageDetailsResources resources;

    public PackageDetailsViewHolder(View itemView, PackageDetailsAdapter.SubscribeListener listener,
                                    PackageDetailsResources resources) {
        super(itemView);
        this.listener = listener;
        this.resources = resources;
    }

    @Override
    public void bindItem(OfferGroup model) {
        super.bindItem(model);
        title.setText(model.title);
        description.setText(model.description);

        loadBackground(image, model);
        // Both conditions are needed, so an enabled package, or one without offers, shows no price
        // and no button. The click listener is set only in this branch; in the other branch the
        // button is GONE, so a listener left from an earlier bind can't be tapped.
        if (!model.isEnabled() && model.hasOffers()) {
            String priceVal = itemView.getContext().getString(R.string.menu_balance, model.getMinPrice());
            price.setText(priceVal);
            price.setVisibility(View.VISIBLE);
            period.setVisibility(View.VISIBLE);

            makeSubscription.setVisibility(View.VISIBLE);
            makeSubscription.setOnClickListener(v -> onSubscribeClick(model, v));
        } else {
            price.setVisibility(View.GONE);
            period.setVisibility(View.GONE);
            makeSubscription.setVisibility(View.GONE);
        }

        // The trace stops only once the card has content, judged by a non-empty description.
        if (!StringUtils.isEmpty(model.description)) {
            Context ctx = itemView.getContext();
            PerformanceMonitor.stopTrace("screen.detailBlock.metric",
                    new ScreenLoadingTimeMonitoringEvent("block.packageDetails.metric", ctx));
        }
    }

    private void onSubscribeClick(OfferGroup model, View v) {
        // listener must be non-null; the adapter gives its own listener to every holder.
        listener.onSubscribe(model);
    }
}
