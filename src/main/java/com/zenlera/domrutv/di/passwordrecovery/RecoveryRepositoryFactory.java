/*
 * Supplies a RecoveryGateway by taking a ContactService from its provider and passing it to
 * PasswordRecoveryModule.newRecoveryRepositoryImpl, which builds a RecoveryGatewayImpl. Only the
 * provider is stored, and the service is fetched afresh on every get().
 */
package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.domrutv.business.gateway.RecoveryGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecoveryRepositoryFactory implements Factory<RecoveryGateway> {
  private Provider<ContactService> recoveryApiProvider;

  public RecoveryRepositoryFactory(Provider<ContactService> recoveryApiProvider) {
    this.recoveryApiProvider = recoveryApiProvider;
  }

  @Override public RecoveryGateway get() {
    return createRecoveryRepository();
  }

  public static RecoveryRepositoryFactory create(Provider<ContactService> recoveryApiProvider) {
    return new RecoveryRepositoryFactory(recoveryApiProvider);
  }

  public RecoveryGateway createRecoveryRepository() {
    return createRecoveryRepositoryFromProvider(recoveryApiProvider);
  }

  public static RecoveryGateway createRecoveryRepositoryFromProvider(
      Provider<ContactService> recoveryApiProvider) {
    return provideRecoveryRepository(recoveryApiProvider.get());
  }

  public static RecoveryGateway provideRecoveryRepository(ContactService recoveryApi) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        PasswordRecoveryModule.newRecoveryRepositoryImpl(recoveryApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
