package com.zenlera.domrutv.di.inapp;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.domrutv.business.gateway.ProfileGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * bindingProvider supplies AuthService and dataProvider supplies PurchaseService, matching the
 * second and third parameters of createInAppRepository.
 */
public final class InAppRepositoryFactory implements Factory<ProfileGateway> {
  private InAppModule module;

  private Provider<MovieAssetService> apiProvider;

  private Provider<AuthService> bindingProvider;

  private Provider<PurchaseService> dataProvider;

  @Override
  public ProfileGateway get() {
    return getFromProviders(module, apiProvider, bindingProvider, dataProvider);
  }

  public static ProfileGateway getFromProviders(InAppModule module, Provider<MovieAssetService> apiProvider,
      Provider<AuthService> bindingProvider, Provider<PurchaseService> dataProvider) {
    return provideNonNull(module, apiProvider.get(), bindingProvider.get(), dataProvider.get());
  }

  public static ProfileGateway provideNonNull(InAppModule instance, MovieAssetService api,
      AuthService binding, PurchaseService data) {
    // A null module instance fails on this call. A null gateway fails the check with this message.
    return Preconditions.checkNotNull(instance.createInAppRepository(api, binding, data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
