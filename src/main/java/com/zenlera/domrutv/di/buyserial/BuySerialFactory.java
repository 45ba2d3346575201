/*
 * Supplies a NeedBuySerialDialogPresenter to the injector by taking a ScreenRouter and a
 * ContentGateway from their providers and handing them to BuySerialModule.newBuySerialDialog.
 * get() goes through createBuySerialDialog and the static FromProviders step to
 * provideBuySerialDialog, so the static methods can also be called without an instance. Each call
 * asks both providers again and builds a new presenter.
 */
package com.zenlera.domrutv.di.buyserial;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BuySerialFactory implements Factory<NeedBuySerialDialogPresenter> {
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<ContentGateway> useCaseProvider;

  public BuySerialFactory(Provider<ScreenRouter> screenRouterProvider, Provider<ContentGateway> useCaseProvider) {
    this.screenRouterProvider = screenRouterProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override public NeedBuySerialDialogPresenter get() {
    return createBuySerialDialog();
  }

  public static BuySerialFactory create(Provider<ScreenRouter> screenRouterProvider, Provider<ContentGateway> useCaseProvider) {
    return new BuySerialFactory(screenRouterProvider, useCaseProvider);
  }

  public NeedBuySerialDialogPresenter createBuySerialDialog() {
    return createBuySerialDialogFromProviders(screenRouterProvider, useCaseProvider);
  }

  public static NeedBuySerialDialogPresenter createBuySerialDialogFromProviders(
      Provider<ScreenRouter> screenRouterProvider, Provider<ContentGateway> useCaseProvider) {
    // The router is fetched before the gateway, and both are requested on every call, so nothing
    // is cached here.
    return provideBuySerialDialog(screenRouterProvider.get(), useCaseProvider.get());
  }

  public static NeedBuySerialDialogPresenter provideBuySerialDialog(ScreenRouter screenRouter,
      ContentGateway useCase) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, rather than passing null on to the caller.
    return Preconditions.checkNotNull(
        BuySerialModule.newBuySerialDialog(screenRouter, useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
