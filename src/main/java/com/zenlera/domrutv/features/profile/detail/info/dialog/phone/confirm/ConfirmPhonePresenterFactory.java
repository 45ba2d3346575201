/*
 * Returns a new ConfirmPhoneViewState on every getViewState call, so no two calls share one
 * view-state object.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ConfirmPhonePresenterFactory extends ViewStateProvider {
    public ConfirmPhonePresenterFactory() {
    }

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ConfirmPhoneViewState();
    }
}
