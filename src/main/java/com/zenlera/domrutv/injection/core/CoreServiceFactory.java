/*
 * Supplies the merged ReloadEventSource: get() resolves the auth, record and purchase service
 * providers and the event bus provider, and CoreModule.provideCoreComponent combines them into a
 * new MergedReloadEvents, null-checked before return.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.reload.ReloadEventBus;
import com.zenlera.core.reload2.ReloadEventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<ReloadEventSource> {
  /**
   * Field names do not follow the types: builderProvider yields the AuthService, appProvider the
   * RecordService, serviceProvider the PurchaseService and coreProvider the ReloadEventBus.
   */
  private final Provider<AuthService> builderProvider;

  private final Provider<RecordService> appProvider;

  private final Provider<PurchaseService> serviceProvider;

  private final Provider<ReloadEventBus> coreProvider;

  public CoreServiceFactory(Provider<AuthService> builderProvider,
      Provider<RecordService> appProvider, Provider<PurchaseService> serviceProvider,
      Provider<ReloadEventBus> coreProvider) {
    this.builderProvider = builderProvider;
    this.appProvider = appProvider;
    this.serviceProvider = serviceProvider;
    this.coreProvider = coreProvider;
  }

  @Override
  public ReloadEventSource get() {
    return provideInstance(builderProvider, appProvider, serviceProvider, coreProvider);
  }

  public static ReloadEventSource provideInstance(Provider<AuthService> builderProvider,
      Provider<RecordService> appProvider, Provider<PurchaseService> serviceProvider,
      Provider<ReloadEventBus> coreProvider) {
    // The four providers are queried left to right in this order; a throw from one leaves the
    // later ones unqueried and no source is built.
    return proxyProvideCore(builderProvider.get(), appProvider.get(), serviceProvider.get(), coreProvider.get());
  }

  public static CoreServiceFactory create(Provider<AuthService> builderProvider,
      Provider<RecordService> appProvider, Provider<PurchaseService> serviceProvider,
      Provider<ReloadEventBus> coreProvider) {
    return new CoreServiceFactory(builderProvider, appProvider, serviceProvider, coreProvider);
  }

  /**
   * Takes resolved instances directly and passes them in the same order to the module, so a caller
   * holding all four needs no providers.
   */
  public static ReloadEventSource proxyProvideCore(AuthService authComponent,
      RecordService recordComponent, PurchaseService purchaseComponent,
      ReloadEventBus eventComponent) {
    return Preconditions.checkNotNull(CoreModule.provideCoreComponent(authComponent, recordComponent, purchaseComponent, eventComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
