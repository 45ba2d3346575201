package com.zenlera.domrutv.features.login;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Supplies a new LoginViewState on every call to getViewState().
 */
public class LoginViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new LoginViewState();
    }
}
