/*
 * Factory for NotificationGateway that defers construction to
 * MainProvidersModule.provideMainRepository. The constructor or create stores seven service
 * providers. get() hands them to a static overload that resolves each one and calls the overload
 * taking concrete services, which invokes the module method and rejects a null result. Both static
 * overloads are public and need no factory instance, so callers with ready services can bypass the
 * providers. No result is cached, so every get() builds a new gateway.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.domrutv.business.gateway.NotificationGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainRepositoryFactory implements Factory<NotificationGateway> {
  @Override
  public NotificationGateway get() {
    // Passes providers, not values, so the services are resolved again each time a gateway is
    // requested.
    return provideMainRepository(apiProvider, movieAssetServiceProvider, purchaseServiceProvider, notificationServiceProvider, authServiceProvider, channelServiceProvider, parentControlServiceProvider);
  }

  /**
   * Supplies the CompilationService, which is the first argument passed on to the gateway's
   * construction.
   */
  private Provider<CompilationService> apiProvider;

  private Provider<MovieAssetService> movieAssetServiceProvider;

  private Provider<PurchaseService> purchaseServiceProvider;

  private Provider<NotificationService> notificationServiceProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<ChannelService> channelServiceProvider;

  private Provider<ParentControlService> parentControlServiceProvider;

  /**
   * Only stores the seven references; no provider is called here, so creating the factory touches
   * no service.
   */
  public MainRepositoryFactory(Provider<CompilationService> apiProvider, Provider<MovieAssetService> movieAssetServiceProvider, Provider<PurchaseService> purchaseServiceProvider, Provider<NotificationService> notificationServiceProvider, Provider<AuthService> authServiceProvider, Provider<ChannelService> channelServiceProvider, Provider<ParentControlService> parentControlServiceProvider) {
    this.apiProvider = apiProvider;
    this.movieAssetServiceProvider = movieAssetServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.channelServiceProvider = channelServiceProvider;
    this.parentControlServiceProvider = parentControlServiceProvider;
  }

  /**
   * Equivalent to the constructor; it does no validation of the providers it receives.
   */
  public static MainRepositoryFactory create(Provider<CompilationService> apiProvider, Provider<MovieAssetService> movieAssetServiceProvider, Provider<PurchaseService> purchaseServiceProvider, Provider<NotificationService> notificationServiceProvider, Provider<AuthService> authServiceProvider, Provider<ChannelService> channelServiceProvider, Provider<ParentControlService> parentControlServiceProvider) {
    return new MainRepositoryFactory(apiProvider, movieAssetServiceProvider, purchaseServiceProvider, notificationServiceProvider, authServiceProvider, channelServiceProvider, parentControlServiceProvider);
  }

  /**
   * Resolves the providers left to right, from apiProvider to parentControlServiceProvider; if one
   * throws, later providers are never called and no gateway is built.
   */
  public static NotificationGateway provideMainRepository(Provider<CompilationService> apiProvider, Provider<MovieAssetService> movieAssetServiceProvider, Provider<PurchaseService> purchaseServiceProvider, Provider<NotificationService> notificationServiceProvider, Provider<AuthService> authServiceProvider, Provider<ChannelService> channelServiceProvider, Provider<ParentControlService> parentControlServiceProvider) {
    return provideMainRepository(apiProvider.get(), movieAssetServiceProvider.get(), purchaseServiceProvider.get(), notificationServiceProvider.get(), authServiceProvider.get(), channelServiceProvider.get(), parentControlServiceProvider.get());
  }

  /**
   * Wraps the module call in checkNotNull, so a null gateway becomes a NullPointerException
   * carrying the message below instead of being returned to the caller.
   */
  public static NotificationGateway provideMainRepository(CompilationService compilationService, MovieAssetService content, PurchaseService purchase, NotificationService notificationService, AuthService authService, ChannelService channelService, ParentControlService parentControlService) {
    return Preconditions.checkNotNull(
        MainProvidersModule.provideMainRepository(compilationService, content, purchase, notificationService, authService, channelService, parentControlService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
