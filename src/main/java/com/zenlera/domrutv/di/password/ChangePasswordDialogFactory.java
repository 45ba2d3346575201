package com.zenlera.domrutv.di.password;

import com.zenlera.domrutv.business.gateway.PasswordGateway;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The gateway is resolved from its provider on each get(), not cached here.
 */
public final class ChangePasswordDialogFactory implements Factory<ChangePasswordPresenter> {
  private Provider<PasswordGateway> repository;

  @Override
  public ChangePasswordPresenter get() {
    return getFromProvider(repository);
  }

  public static ChangePasswordPresenter getFromProvider(Provider<PasswordGateway> repositoryProvider) {
    return provideNonNull(repositoryProvider.get());
  }

  public static ChangePasswordPresenter provideNonNull(PasswordGateway repository) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(PasswordModule.createChangePasswordPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
