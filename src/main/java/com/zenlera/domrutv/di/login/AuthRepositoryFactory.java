package com.zenlera.domrutv.di.login;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.SessionGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for SessionGateway that delegates to ProvidersModule.provideRepository.
 */
public final class AuthRepositoryFactory implements Factory<SessionGateway> {
  @Override
  public SessionGateway get() {
    return provideRepository(appProvider, apiProvider);
  }

  private Provider<RegionService> appProvider;

  private Provider<AuthService> apiProvider;

  /**
   * Both providers are resolved eagerly, in this order, before the module method runs.
   */
  public static SessionGateway provideRepository(Provider<RegionService> appProvider, Provider<AuthService> apiProvider) {
    return provideRepository(appProvider.get(), apiProvider.get());
  }

  /**
   * A null return from the module method surfaces here as NullPointerException.
   */
  public static SessionGateway provideRepository(RegionService app, AuthService api) {
    return Preconditions.checkNotNull(
        ProvidersModule.provideRepository(app, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
