/*
 * Supplies the MVP library with a fresh NeedBuySerialViewState each time a view state is
 * requested.
 */
package com.zenlera.domrutv.ui.dialogs.buyserial;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class NeedBuySerialDialogViewStateFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NeedBuySerialViewState();
    }
}
