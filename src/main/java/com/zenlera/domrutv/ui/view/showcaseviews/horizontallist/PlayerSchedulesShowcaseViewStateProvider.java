/*
 * Gives Moxy a new ShowcaseViewStateProxy on each getViewState call, so separate calls never share
 * one command queue.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import com.arellomobile.mvp.ViewStateProvider;

public class PlayerSchedulesShowcaseViewStateProvider extends ViewStateProvider {
    @Override public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new ShowcaseViewStateProxy();
    }
}
