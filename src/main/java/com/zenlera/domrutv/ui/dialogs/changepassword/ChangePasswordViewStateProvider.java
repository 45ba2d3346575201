package com.zenlera.domrutv.ui.dialogs.changepassword;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Returns a new ChangePasswordViewState on every call to getViewState().
 */
public class ChangePasswordViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ChangePasswordViewState();
    }
}
