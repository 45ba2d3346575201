/*
 * Commands the subscription profile presenter sends to its view beyond the showcase ones: offer
 * lists, two watch-everywhere states and an unavailable message.
 */
package com.zenlera.domrutv.ui.fragments.commands;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;

public interface SubscriptionProfileView extends ShowcaseView {

    void showOffers(OfferGroup bundle, boolean updated);

    void showWatchEverywhereStatus(WatchEveryWhereBundle bundle);

    void showWatchEverywhereOptions(WatchEveryWhereBundle bundle, WatchEveryWhereBundle status);

    void showUnavailableMessage();
}
