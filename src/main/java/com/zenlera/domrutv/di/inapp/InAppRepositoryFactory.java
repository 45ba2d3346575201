/*
 * Produces the ProfileGateway for the in-app feature: get reads a MovieAssetService, AuthService
 * and PurchaseService from their providers and calls createInAppRepository on the held
 * InAppModule, throwing NullPointerException if it returns null.
 */
package com.zenlera.domrutv.di.inapp;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.domrutv.business.gateway.ProfileGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * authServiceProvider supplies AuthService and purchaseServiceProvider supplies PurchaseService, matching the
 * second and third parameters of createInAppRepository.
 */
public final class InAppRepositoryFactory implements Factory<ProfileGateway> {
  private InAppModule module;

  /**
   * Supplies the MovieAssetService, the first argument of createInAppRepository.
   */
  private Provider<MovieAssetService> apiProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<PurchaseService> purchaseServiceProvider;

  @Override
  public ProfileGateway get() {
    return getFromProviders(module, apiProvider, authServiceProvider, purchaseServiceProvider);
  }

  public static ProfileGateway getFromProviders(InAppModule module, Provider<MovieAssetService> apiProvider,
      Provider<AuthService> authServiceProvider, Provider<PurchaseService> purchaseServiceProvider) {
    // Each get reads all three providers once, left to right, and returns a fresh
    // ProfileGatewayImpl, so repeated calls do not share a gateway.
    return provideNonNull(module, apiProvider.get(), authServiceProvider.get(), purchaseServiceProvider.get());
  }

  public static ProfileGateway provideNonNull(InAppModule instance, MovieAssetService api,
      AuthService authService, PurchaseService purchaseService) {
    // The check covers only the module's result; the three services are passed on without any null
    // check.
    return Preconditions.checkNotNull(instance.createInAppRepository(api, authService, purchaseService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
