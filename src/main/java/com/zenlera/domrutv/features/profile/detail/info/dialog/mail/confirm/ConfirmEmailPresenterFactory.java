package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Creates a new ConfirmEmailViewState on each call to getViewState().
 */
public class ConfirmEmailPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ConfirmEmailViewState();
    }
}
