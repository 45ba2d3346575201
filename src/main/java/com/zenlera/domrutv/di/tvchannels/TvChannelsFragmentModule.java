/*
 * Static provider that builds a new TvChannelsPresenter from a ScreenRouter, a PreferencesService
 * and an AnalyticsTracker on each call.
 */
package com.zenlera.domrutv.di.tvchannels;

import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public abstract class TvChannelsFragmentModule {
    /**
     * The arguments go to the constructor in the order received.
     */
    static TvChannelsPresenter provideTvChannelsPresenter(ScreenRouter screenRouter, PreferencesService apiService, AnalyticsTracker analyticsTracker){
        return new TvChannelsPresenter(screenRouter, apiService, analyticsTracker);
    }
}
