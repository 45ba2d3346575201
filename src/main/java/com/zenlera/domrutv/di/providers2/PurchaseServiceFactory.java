package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.PurchaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Passes the RepositoryHub from coreProvider to AppModule.providePurchaseService. No result is kept,
 * so every get() resolves the hub and calls AppModule again.
 */
public final class PurchaseServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public PurchaseServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public PurchaseService getService() {
    return getFrom(coreProvider);
  }

  public static PurchaseService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static PurchaseServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new PurchaseServiceFactory(coreProvider);
  }

  public static PurchaseService provide(RepositoryHub core) {
    // If AppModule returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(AppModule.providePurchaseService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
