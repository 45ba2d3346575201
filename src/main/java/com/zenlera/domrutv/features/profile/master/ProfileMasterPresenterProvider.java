/*
 * Supplies a new ProfileMasterViewBroadcaster on each call, to act as the view state for
 * ProfileMasterView.
 */
package com.zenlera.domrutv.features.profile.master;

public class ProfileMasterPresenterProvider extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new ProfileMasterViewBroadcaster();
    }
}
