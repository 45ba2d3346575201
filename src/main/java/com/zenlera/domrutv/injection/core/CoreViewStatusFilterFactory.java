/*
 * Produces a ViewStatusFilter: get() resolves the ReloadEventSource from coreProvider, and
 * CoreModule wraps it in a new filter that is null-checked before return.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.ViewStatusFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreViewStatusFilterFactory implements Factory<ViewStatusFilter> {
  private Provider<ReloadEventSource> coreProvider;

  @Override
  public ViewStatusFilter get() {
    return provideInstance(coreProvider);
  }

  public static ViewStatusFilter provideInstance(
      Provider<ReloadEventSource> coreProvider) {
    return proxyProvideViewStatusFilter(coreProvider.get());
  }

  /**
   * Unlike CoreBuilderFactory, which yields a ViewStatusOnlyFilter, this yields a
   * ViewStatusFilter; both wrap the same kind of source.
   */
  public static ViewStatusFilter proxyProvideViewStatusFilter(ReloadEventSource core) {
    return Preconditions.checkNotNull(CoreModule.provideViewStatusFilter(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
