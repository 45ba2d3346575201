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

/**
 * Factory for NotificationGateway. It delegates to MainProvidersModule.provideMainRepository and
 * rejects a null result.
 */
public final class MainRepositoryFactory implements Factory<NotificationGateway> {
  /**
   * Each call resolves all seven service providers and returns a new gateway, because the module
   * method always constructs one.
   */
  @Override
  public NotificationGateway get() {
    return provideMainRepository(apiProvider, authProvider, userProvider, tokenProvider, sessionProvider, deviceProvider, configProvider);
  }

  private Provider<CompilationService> apiProvider;

  private Provider<MovieAssetService> authProvider;

  private Provider<PurchaseService> userProvider;

  private Provider<NotificationService> tokenProvider;

  private Provider<AuthService> sessionProvider;

  private Provider<ChannelService> deviceProvider;

  private Provider<ParentControlService> configProvider;

  /**
   * Providers are unwrapped by position, matching the service types of the module method. A
   * provider that throws aborts creation.
   */
  public static NotificationGateway provideMainRepository(Provider<CompilationService> apiProvider, Provider<MovieAssetService> authProvider, Provider<PurchaseService> userProvider, Provider<NotificationService> tokenProvider, Provider<AuthService> sessionProvider, Provider<ChannelService> deviceProvider, Provider<ParentControlService> configProvider) {
    return provideMainRepository(apiProvider.get(), authProvider.get(), userProvider.get(), tokenProvider.get(), sessionProvider.get(), deviceProvider.get(), configProvider.get());
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null.
   */
  public static NotificationGateway provideMainRepository(CompilationService agent, MovieAssetService content, PurchaseService purchase, NotificationService resources, AuthService session, ChannelService config, ParentControlService userAssetService) {
    return Preconditions.checkNotNull(
        MainProvidersModule.provideMainRepository(agent, content, purchase, resources, session, config, userAssetService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
