/*
 * Caches the watch, subscribe, buy, rent and subscription-required strings on top of what
 * ShowcaseDetailsSnippet already holds. So one instance also answers for the bottom margin,
 * background colour and read-further and collapse texts.
 */
package com.zenlera.domrutv.features.showcase.snippets;

import android.content.Context;

import com.zenlera.domrutv.R;

public class RentSnippet extends ShowcaseDetailsSnippet {

    private final String watchText;
    private final String makeSubscriptionText;
    private final String buyForText;
    private final String subscriptionRequiredText;
    private final String rentForText;

    public RentSnippet(Context context) {
        // The parent constructor must run first, so the inherited margin, colour and strings are
        // resolved before this class reads its own five strings.
        super(context);

        watchText = context.getString(R.string.watch);
        makeSubscriptionText = context.getString(R.string.movie_details_make_subscription);
        buyForText = context.getString(R.string.buy_for);
        subscriptionRequiredText = context.getString(R.string.message_asset_available_as_part_of_subscription);
        rentForText = context.getString(R.string.rent_for);
    }

    public String getRentForText() {
        return rentForText;
    }

    public String getWatchText() {
        return watchText;
    }

    public String getMakeSubscriptionText() {
        return makeSubscriptionText;
    }

    public String getBuyForText() {
        return buyForText;
    }

    public String getSubscriptionRequiredText() {
        return subscriptionRequiredText;
    }
}
