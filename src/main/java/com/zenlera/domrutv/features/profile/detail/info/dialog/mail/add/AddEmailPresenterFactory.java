package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Creates a new AddEmailViewState on each call to getViewState().
 */
public class AddEmailPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new AddEmailViewState();
    }
}
