package com.zenlera.domrutv.ui.fragments.tvchannels;

import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public class TvChannelsPresenter extends RxPresenter<TvChannelsView> {
    private final PreferencesService preferencesService;
    private final AnalyticsTracker analyticsTracker;
    private boolean channelListVisible = true;
    /**
     * Starts at TV_GID, so the first restoreViewState opens the guide unless a tab event changed
     * it.
     */
    private TvChannelsMode currentMode = TvChannelsMode.TV_GID;

    public TvChannelsPresenter(ScreenRouter screenRouter, PreferencesService preferencesService, AnalyticsTracker analyticsTracker) {
        super(screenRouter);
        this.preferencesService = preferencesService;
        this.analyticsTracker = analyticsTracker;
    }

    @Override protected String getScreenName() {
        return "TvChannelsPresenter";
    }

    /**
     * Sets TV_CHANNELS; TvChannelsFragment calls this when its tab is unselected.
     */
    public void openChannels() {
        currentMode = TvChannelsMode.TV_CHANNELS;
        getViewState().openScreen(currentMode);
    }

    /**
     * Sets TV_GID; TvChannelsFragment calls this when its tab is selected.
     */
    public void openGuide() {
        currentMode = TvChannelsMode.TV_GID;
        getViewState().openScreen(currentMode);
    }

    public void openChannelListDialogIfFirstLaunch() {
        // The result of isLoggedIn() is used as the first-launch flag, and only true opens the dialog.
        final boolean isFirstLaunch = preferencesService.isLoggedIn();
        if (isFirstLaunch) {
            getViewState().openChannelListDialog();
        }
    }

    // Remembers the flag and reports which tab became active
    public void setNavigationVisible(boolean visible) {
        channelListVisible = visible;
        if (visible) {
            analyticsTracker.trackTvGuide();
        } else {
            analyticsTracker.trackTelevision();
        }
    }

    /**
     * Sends the stored flag and mode to the view, so a recreated view gets the last state.
     */
    public void restoreViewState() {
        getViewState().initNavBar(channelListVisible);
        getViewState().openScreen(currentMode);
    }
}
