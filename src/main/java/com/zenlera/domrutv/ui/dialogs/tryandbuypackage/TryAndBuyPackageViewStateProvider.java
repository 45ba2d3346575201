/*
 * Supplies the MVP library with a view state by creating a new TryAndBuyPackageViewState on every
 * getViewState call.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class TryAndBuyPackageViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new TryAndBuyPackageViewState();
    }
}
