/*
 * Supplies the view state for the channel-package dialog, creating a new
 * NeedBuyChannelPackageDialogViewProxy on every getViewState call.
 */
package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class NeedBuyChannelPackageDialogPresenterProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new NeedBuyChannelPackageDialogViewProxy();
    }
}
