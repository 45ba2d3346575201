/*
 * Creates a PackageService from a RepositoryHub on each get call, reading the hub from the held
 * provider in getFrom and delegating to AppModule.providePackageService in provide. No service is
 * kept between calls.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.PackageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PackageServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public PackageServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public PackageService getService() {
    return getFrom(coreProvider);
  }

  /**
   * One provider read per call, done before the module runs.
   */
  public static PackageService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static PackageServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new PackageServiceFactory(coreProvider);
  }

  public static PackageService provide(RepositoryHub core) {
    // Null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(AppModule.providePackageService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
