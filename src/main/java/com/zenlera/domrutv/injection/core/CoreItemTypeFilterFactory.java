/*
 * Produces an ItemTypeFilter: get() resolves the ReloadEventSource from coreProvider, and
 * CoreModule wraps it in a new filter that is null-checked before return.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.ItemTypeFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreItemTypeFilterFactory implements Factory<ItemTypeFilter> {
  private Provider<ReloadEventSource> coreProvider;

  @Override
  public ItemTypeFilter get() {
    return provideInstance(coreProvider);
  }

  /**
   * The source is requested anew on each call, and a new filter is built around it each time.
   */
  public static ItemTypeFilter provideInstance(Provider<ReloadEventSource> coreProvider) {
    return proxyProvideItemTypeFilter(coreProvider.get());
  }

  public static ItemTypeFilter proxyProvideItemTypeFilter(ReloadEventSource core) {
    return Preconditions.checkNotNull(CoreModule.provideItemTypeFilter(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
