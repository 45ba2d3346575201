/*
 * Creates a DeviceService from a RepositoryHub each time get is called. getService and getFrom
 * fetch the hub, and provide calls AppModule.provideDeviceService and checks the result for null.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceServiceFactory implements Factory {
  /**
   * Read on every call; the factory keeps no hub, service or other state of its own.
   */
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public DeviceServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public DeviceService getService() {
    return getFrom(coreProvider);
  }

  public static DeviceService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static DeviceServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new DeviceServiceFactory(coreProvider);
  }

  public static DeviceService provide(RepositoryHub core) {
    return Preconditions.checkNotNull(AppModule.provideDeviceService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
