/*
 * Returns a new BuyAssetsViewProxy as the view state on every getViewState call.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

public class ChoosePaymentTypeDialogPresenterProvider extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new BuyAssetsViewProxy();
    }
}
