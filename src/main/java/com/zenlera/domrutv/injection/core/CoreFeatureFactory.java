/*
 * Produces an IdAndTypeFilter: get() reads the ReloadEventSource from coreProvider, and
 * CoreModule.provideFeature wraps it in a new filter that is null-checked before return.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.IdAndTypeFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreFeatureFactory implements Factory<IdAndTypeFilter> {
  private Provider<ReloadEventSource> coreProvider;

  @Override
  public IdAndTypeFilter get() {
    return provideInstance(coreProvider);
  }

  public static IdAndTypeFilter provideInstance(Provider<ReloadEventSource> coreProvider) {
    return proxyProvideFeature(coreProvider.get());
  }

  /**
   * Accepts an already resolved source for callers that skip the provider.
   */
  public static IdAndTypeFilter proxyProvideFeature(ReloadEventSource core) {
    return Preconditions.checkNotNull(CoreModule.provideFeature(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
