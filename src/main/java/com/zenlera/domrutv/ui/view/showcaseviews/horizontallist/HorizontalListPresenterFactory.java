/*
 * Supplies the view state used with the horizontal list presenter, meeting com.arellomobile.mvp's
 * ViewStateProvider contract with a ShowcaseViewState.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import com.zenlera.domrutv.ui.fragments.base.ShowcaseViewState;

/**
 * Each call to getViewState() returns a new ShowcaseViewState.
 */
public class HorizontalListPresenterFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new ShowcaseViewState();
    }
}
