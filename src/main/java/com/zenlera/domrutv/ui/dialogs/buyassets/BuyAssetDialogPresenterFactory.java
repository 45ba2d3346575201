/*
 * Supplies the dialog's view state, returning a new BuyAssetsViewState on each call.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BuyAssetDialogPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BuyAssetsViewState();
    }
}
