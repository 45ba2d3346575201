/*
 * Two static providers, each building a new presenter around the given AnalyticsTracker. Both
 * presenter classes have the simple name WatchEveryWherePresenter but sit in different packages.
 */
package com.zenlera.domrutv.di.watcheverywhere;

import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWherePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public abstract class WatchEverywhereModule {
    static WatchEveryWherePresenter provideWatchEverywhereDialog(AnalyticsTracker analyticsTracker) {
        return new WatchEveryWherePresenter(analyticsTracker);
    }

    /**
     * Written fully qualified because the imported simple name already refers to the other
     * package's class.
     */
    static com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePresenter provideWatchEverywherePlusDialog(AnalyticsTracker analyticsTracker) {
        return new com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePresenter(analyticsTracker);
    }
}
