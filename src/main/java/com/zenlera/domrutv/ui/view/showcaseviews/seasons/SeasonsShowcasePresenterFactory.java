/*
 * Hands the MVP library a view-state provider for the seasons showcase, backed by
 * SeasonsViewBroadcaster instead of a shared view-state instance.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * getViewState() returns a new SeasonsViewBroadcaster on every call.
 */
public class SeasonsShowcasePresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SeasonsViewBroadcaster();
    }

}
