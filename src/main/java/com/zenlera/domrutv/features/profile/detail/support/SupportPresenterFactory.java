/*
 * Supplies the support view state: each getViewState call returns a new SupportViewBroadcaster.
 */
package com.zenlera.domrutv.features.profile.detail.support;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SupportPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SupportViewBroadcaster();
    }

}
