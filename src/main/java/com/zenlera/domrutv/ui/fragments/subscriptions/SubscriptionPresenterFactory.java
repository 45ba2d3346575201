/*
 * Supplies a new ShowcaseViewState on each getViewState call, so every caller gets its own
 * instance.
 */
package com.zenlera.domrutv.ui.fragments.subscriptions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.zenlera.domrutv.ui.fragments.base.ShowcaseViewState;

public class SubscriptionPresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ShowcaseViewState();
    }
}
