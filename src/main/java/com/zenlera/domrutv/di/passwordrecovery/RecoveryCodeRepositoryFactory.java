/*
 * Supplies a RegionListGateway by taking a RegionService from its provider and passing it to
 * PasswordRecoveryModule.newRecoveryCodeRepositoryImpl, which wraps it in a RegionsRepositoryImpl.
 * The constructor and create() only keep the provider. The service is requested on each get(),
 * which yields a new gateway every time.
 */
package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.RegionListGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecoveryCodeRepositoryFactory implements Factory<RegionListGateway> {
  private Provider<RegionService> credentialsApiProvider;

  public RecoveryCodeRepositoryFactory(Provider<RegionService> credentialsApiProvider) {
    this.credentialsApiProvider = credentialsApiProvider;
  }

  @Override public RegionListGateway get() {
    return createRecoveryCodeRepository();
  }

  public static RecoveryCodeRepositoryFactory create(Provider<RegionService> credentialsApiProvider) {
    return new RecoveryCodeRepositoryFactory(credentialsApiProvider);
  }

  public RegionListGateway createRecoveryCodeRepository() {
    return createRecoveryCodeRepositoryFromProvider(credentialsApiProvider);
  }

  public static RegionListGateway createRecoveryCodeRepositoryFromProvider(
      Provider<RegionService> credentialsApiProvider) {
    return provideRecoveryCodeRepository(credentialsApiProvider.get());
  }

  public static RegionListGateway provideRecoveryCodeRepository(RegionService credentialsApi) {
    // A null gateway from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        PasswordRecoveryModule.newRecoveryCodeRepositoryImpl(credentialsApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
