/*
 * Yields a BalanceService for each get call by asking the held provider for a RepositoryHub and
 * passing it to AppModule.provideBalanceService through the static provide method. The static
 * getFrom and provide let callers skip creating a factory instance.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.BalanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BalanceServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public BalanceServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public BalanceService getService() {
    return getFrom(coreProvider);
  }

  public static BalanceService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static BalanceServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new BalanceServiceFactory(coreProvider);
  }

  /**
   * Rejects a null result with a NullPointerException rather than letting it reach the caller.
   */
  public static BalanceService provide(RepositoryHub core) {
    return Preconditions.checkNotNull(AppModule.provideBalanceService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
