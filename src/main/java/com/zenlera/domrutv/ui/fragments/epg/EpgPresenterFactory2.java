/*
 * Supplies the MVP view state for the EPG screen as a new EpgFragmentViewProxy on each call.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class EpgPresenterFactory2 extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new EpgFragmentViewProxy();
    }
}
