/*
 * Supplies an OpenParentControlPresenter by taking a ScreenRouter from its provider and calling
 * ParentControlModule.newParentControlDialog. get() goes through the instance method and the
 * static provider-based step to provideParentControlDialog, which can also be used directly when a
 * router is at hand. The router provider is asked on each call.
 */
package com.zenlera.domrutv.di.parentcontrol;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParentControlDialogFactory implements Factory<OpenParentControlPresenter> {
  private Provider<ScreenRouter> screenRouterProvider;

  public ParentControlDialogFactory(Provider<ScreenRouter> screenRouterProvider) {
    this.screenRouterProvider = screenRouterProvider;
  }

  @Override public OpenParentControlPresenter get() {
    return createParentControlDialog();
  }

  public static ParentControlDialogFactory create(Provider<ScreenRouter> screenRouterProvider) {
    return new ParentControlDialogFactory(screenRouterProvider);
  }

  public OpenParentControlPresenter createParentControlDialog() {
    return createParentControlDialogFromProvider(screenRouterProvider);
  }

  public static OpenParentControlPresenter createParentControlDialogFromProvider(
      Provider<ScreenRouter> screenRouterProvider) {
    // The router is requested again on every get(), so whether it is shared depends on its
    // provider.
    return provideParentControlDialog(screenRouterProvider.get());
  }

  public static OpenParentControlPresenter provideParentControlDialog(ScreenRouter screenRouter) {
    // A null result from the module fails fast here with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        ParentControlModule.newParentControlDialog(screenRouter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
