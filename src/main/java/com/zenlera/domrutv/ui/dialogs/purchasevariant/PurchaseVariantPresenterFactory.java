/*
 * Supplies a view-state object. Each getViewState call builds a new PurchaseVariantViewProxy,
 * which records and forwards PurchaseVariantView commands.
 */
package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class PurchaseVariantPresenterFactory extends ViewStateProvider {

    @Override public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new PurchaseVariantViewProxy();
    }
}
