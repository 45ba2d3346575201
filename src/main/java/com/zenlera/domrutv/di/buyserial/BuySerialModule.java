/*
 * Declares how a NeedBuySerialDialogPresenter is built: the router and content gateway it needs
 * are injected, and each call constructs a new presenter from them.
 */
package com.zenlera.domrutv.di.buyserial;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialogPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class BuySerialModule {
    @Provides
    static NeedBuySerialDialogPresenter newBuySerialDialog(ScreenRouter screenRouter, ContentGateway useCase) {
        return new NeedBuySerialDialogPresenter(screenRouter, useCase);
    }
}
