/*
 * Gives the MVP library a new TvChannelsViewState per call, the class that records
 * TvChannelsPresenter's view commands.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class TvChannelsPresenterProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new TvChannelsViewState();
    }
}
