/*
 * Supplies the home presenter's view state, building a new FragmentViewState on every call so that
 * no two calls return the same object.
 */
package com.zenlera.domrutv.ui.fragments.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.zenlera.domrutv.ui.fragments.showcase.FragmentViewState;

public class MainscreenPresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new FragmentViewState();
    }
}
