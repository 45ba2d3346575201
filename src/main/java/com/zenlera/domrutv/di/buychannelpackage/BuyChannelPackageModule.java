/*
 * Creates a fresh NeedBuyChannelPackagePresenter around the given ScreenRouter on each call; the
 * abstract class only hosts this static method.
 */
package com.zenlera.domrutv.di.buychannelpackage;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackagePresenter;

public abstract class BuyChannelPackageModule {
    static NeedBuyChannelPackagePresenter provideDialogFactory(ScreenRouter screenRouter) {
        return new NeedBuyChannelPackagePresenter(screenRouter);
    }
}
