/*
 * Factory for SessionGateway: get() hands the two stored providers to a static overload, which
 * resolves them and delegates to ProvidersModule.provideRepository, rejecting a null result with a
 * NullPointerException. Nothing is cached, so each get() builds a new gateway.
 */
package com.zenlera.domrutv.di.login;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.SessionGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthRepositoryFactory implements Factory<SessionGateway> {
  @Override
  public SessionGateway get() {
    return provideRepository(regionServiceProvider, apiProvider);
  }

  private Provider<RegionService> regionServiceProvider;

  private Provider<AuthService> apiProvider;

  /**
   * Resolves the region service before the auth service, following the parameter order; an
   * exception from the first leaves the second uncalled.
   */
  public static SessionGateway provideRepository(Provider<RegionService> regionServiceProvider, Provider<AuthService> apiProvider) {
    return provideRepository(regionServiceProvider.get(), apiProvider.get());
  }

  public static SessionGateway provideRepository(RegionService regionService, AuthService api) {
    return Preconditions.checkNotNull(
        ProvidersModule.provideRepository(regionService, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
