/*
 * Produces a ChangePasswordPresenter: get reads a PasswordGateway from its provider and passes it
 * to PasswordModule.createChangePasswordPresenter, rejecting a null result.
 */
package com.zenlera.domrutv.di.password;

import com.zenlera.domrutv.business.gateway.PasswordGateway;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChangePasswordDialogFactory implements Factory<ChangePasswordPresenter> {
  /**
   * Read once per get; the presenter keeps whatever gateway it returns, and
   * PasswordModule.createBusinessRepository is one source of such gateways.
   */
  private Provider<PasswordGateway> passwordGatewayProvider;

  @Override
  public ChangePasswordPresenter get() {
    return getFromProvider(passwordGatewayProvider);
  }

  public static ChangePasswordPresenter getFromProvider(Provider<PasswordGateway> passwordGatewayProvider) {
    return provideNonNull(passwordGatewayProvider.get());
  }

  public static ChangePasswordPresenter provideNonNull(PasswordGateway passwordGateway) {
    return Preconditions.checkNotNull(PasswordModule.createChangePasswordPresenter(passwordGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
