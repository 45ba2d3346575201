/*
 * Gives Moxy a new FiltersViewState on every call, so separate instances never share a command
 * history.
 */
package com.zenlera.domrutv.ui.fragments.filters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class FiltersViewStateFactory extends ViewStateProvider {
    /**
     * @return View state instance.
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new FiltersViewState();
    }
}
