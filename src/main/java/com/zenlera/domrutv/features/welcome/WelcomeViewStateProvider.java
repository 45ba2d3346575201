package com.zenlera.domrutv.features.welcome;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Supplies a new WelcomeViewState as the view state of WelcomePresenter.
 */
public class WelcomeViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new WelcomeViewState();
    }
}
