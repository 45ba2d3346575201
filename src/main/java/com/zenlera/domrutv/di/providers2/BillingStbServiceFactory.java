/*
 * Turns a RepositoryHub into a BillingStbService. get, getService and getFrom form a chain that
 * reads the provider once per call and ends in provide, which delegates to
 * AppModule.provideBillingStbService.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.BillingStbService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillingStbServiceFactory implements Factory {
  /**
   * Queried on every getService call; the factory holds no hub or service of its own between
   * calls.
   */
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public BillingStbServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public BillingStbService getService() {
    return getFrom(coreProvider);
  }

  public static BillingStbService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static BillingStbServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new BillingStbServiceFactory(coreProvider);
  }

  public static BillingStbService provide(RepositoryHub core) {
    // A null from the module surfaces as a NullPointerException.
    return Preconditions.checkNotNull(AppModule.provideBillingStbService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
