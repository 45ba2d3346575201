/*
 * Exposes the static TryAndBuyModule.providePackageDialog through Dagger's Factory interface. get
 * calls provideInstance, which calls proxyProvidePackageDialog, which fails on a null presenter.
 * The factory needs no fields because nothing is injected into the module method.
 */
package com.zenlera.domrutv.di.tryandbuy;

import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TryAndBuyModule_ProvidePackageDialogFactory implements Factory<TryAndBuyPackagePresenter> {
  /**
   * Stateless, so one static instance is created with the class.
   */
  private static final TryAndBuyModule_ProvidePackageDialogFactory INSTANCE = new TryAndBuyModule_ProvidePackageDialogFactory();

  @Override
  public TryAndBuyPackagePresenter get() {
    return provideInstance();
  }

  public static TryAndBuyPackagePresenter provideInstance() {
    return proxyProvidePackageDialog();
  }

  public static TryAndBuyPackagePresenter proxyProvidePackageDialog() {
    return Preconditions.checkNotNull(TryAndBuyModule.providePackageDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
