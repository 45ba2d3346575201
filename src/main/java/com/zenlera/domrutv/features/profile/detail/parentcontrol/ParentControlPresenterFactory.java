/*
 * Gives the MVP library this screen's view state, a new ParentControlPresenter2 created on each
 * getViewState call.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ParentControlPresenterFactory extends ViewStateProvider {

    @Override public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ParentControlPresenter2();
    }
}
