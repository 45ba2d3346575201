/*
 * Supplies the view state for this screen's MVP setup, returning a new ProfileInfoViewState on
 * each call.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ProfileInfoPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ProfileInfoViewState();
    }
}
