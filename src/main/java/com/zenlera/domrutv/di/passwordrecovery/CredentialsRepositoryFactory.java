/*
 * Supplies a RegionGateway by taking a RegionService from its provider and passing it to
 * PasswordRecoveryModule.newCredentialsRepositoryImpl, which builds a RegionsGatewayImpl. The
 * constructor and create() only store the provider. The service is first requested when get()
 * runs, and again on every later call.
 */
package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.RegionGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CredentialsRepositoryFactory implements Factory<RegionGateway> {
  private Provider<RegionService> credentialsApiProvider;

  public CredentialsRepositoryFactory(Provider<RegionService> credentialsApiProvider) {
    this.credentialsApiProvider = credentialsApiProvider;
  }

  @Override public RegionGateway get() {
    return createCredentialsRepository();
  }

  public static CredentialsRepositoryFactory create(Provider<RegionService> credentialsApiProvider) {
    return new CredentialsRepositoryFactory(credentialsApiProvider);
  }

  public RegionGateway createCredentialsRepository() {
    return createCredentialsRepositoryFromProvider(credentialsApiProvider);
  }

  public static RegionGateway createCredentialsRepositoryFromProvider(
      Provider<RegionService> credentialsApiProvider) {
    return provideCredentialsRepository(credentialsApiProvider.get());
  }

  public static RegionGateway provideCredentialsRepository(RegionService credentialsApi) {
    // checkNotNull turns a null result from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        PasswordRecoveryModule.newCredentialsRepositoryImpl(credentialsApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
