/*
 * Adapts DialogModule.provideDialog to Dagger's Factory interface. get passes the held module to
 * provideInstance, which forwards to proxyProvideDialog, where the module is called and its result
 * is checked for null.
 */
package com.zenlera.domrutv.di.dialog;

import com.zenlera.domrutv.ui.dialogs.trobber.TrobberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogModule_ProvideDialogFactory implements Factory<TrobberPresenter> {
  private DialogModule module;

  @Override
  public TrobberPresenter get() {
    return provideInstance(module);
  }

  public static TrobberPresenter provideInstance(DialogModule module) {
    return proxyProvideDialog(module);
  }

  public static TrobberPresenter proxyProvideDialog(DialogModule instance) {
    // Dagger's checkNotNull throws NullPointerException with this message if provideDialog returns
    // null. Otherwise the presenter is returned as is.
    return Preconditions.checkNotNull(instance.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
