/*
 * Wraps the static TryAndBuyModule.provideFilmItemDialog as a Dagger Factory. get forwards through
 * provideInstance to proxyProvideFilmItemDialog, which checks the result for null. No module
 * object is kept because the module method is static.
 */
package com.zenlera.domrutv.di.tryandbuy;

import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TryAndBuyModule_ProvideFilmItemDialogFactory implements Factory<TryAndBuyFilmItemPresenter> {
  /**
   * One factory object; it has no instance fields, so a single copy can stand in for any number.
   */
  private static final TryAndBuyModule_ProvideFilmItemDialogFactory INSTANCE = new TryAndBuyModule_ProvideFilmItemDialogFactory();

  @Override
  public TryAndBuyFilmItemPresenter get() {
    return provideInstance();
  }

  public static TryAndBuyFilmItemPresenter provideInstance() {
    return proxyProvideFilmItemDialog();
  }

  public static TryAndBuyFilmItemPresenter proxyProvideFilmItemDialog() {
    return Preconditions.checkNotNull(TryAndBuyModule.provideFilmItemDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
