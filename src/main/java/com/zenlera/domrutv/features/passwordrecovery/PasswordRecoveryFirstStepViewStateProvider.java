package com.zenlera.domrutv.features.passwordrecovery;

/**
 * Each call to getViewState() returns a new PasswordRecoveryFirstStepViewState.
 */
public class PasswordRecoveryFirstStepViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new PasswordRecoveryFirstStepViewState();
    }
}
