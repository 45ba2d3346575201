/*
 * Produces a PurchaseTypeFilter: get() resolves the ReloadEventSource from coreProvider, and
 * CoreModule wraps it in a new filter that is null-checked before return.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.PurchaseTypeFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CorePurchaseTypeFilterFactory implements Factory<PurchaseTypeFilter> {
  private Provider<ReloadEventSource> coreProvider;

  @Override
  public PurchaseTypeFilter get() {
    return provideInstance(coreProvider);
  }

  public static PurchaseTypeFilter provideInstance(
      Provider<ReloadEventSource> coreProvider) {
    return proxyProvidePurchaseTypeFilter(coreProvider.get());
  }

  /**
   * Accepts an already resolved source and builds a fresh filter around it on each call.
   */
  public static PurchaseTypeFilter proxyProvidePurchaseTypeFilter(ReloadEventSource core) {
    return Preconditions.checkNotNull(CoreModule.providePurchaseTypeFilter(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
