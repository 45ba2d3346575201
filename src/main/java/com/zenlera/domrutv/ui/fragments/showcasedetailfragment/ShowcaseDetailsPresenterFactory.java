/*
 * Gives the detail presenter a new ShowcaseDetailFragmentViewProxy as its view state on every
 * call, so no two calls share one.
 */
package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ShowcaseDetailsPresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ShowcaseDetailFragmentViewProxy();
    }
}
