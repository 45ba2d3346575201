/*
 * Supplies a new InAppViewDispatcher as the view state each time one is requested.
 */
package com.zenlera.domrutv.features.inapp;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class InAppPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new InAppViewDispatcher();
    }
}
