/*
 * Produces a ViewStatusOnlyFilter: the source from coreProvider goes to CoreModule.provideBuilder,
 * which wraps it in that filter, and the result is null-checked.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.ViewStatusOnlyFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreBuilderFactory implements Factory<ViewStatusOnlyFilter> {
  private Provider<ReloadEventSource> coreProvider;

  @Override
  public ViewStatusOnlyFilter get() {
    return provideInstance(coreProvider);
  }

  public static ViewStatusOnlyFilter provideInstance(
      Provider<ReloadEventSource> coreProvider) {
    return proxyProvideBuilder(coreProvider.get());
  }

  public static ViewStatusOnlyFilter proxyProvideBuilder(
      ReloadEventSource core) {
    // provideBuilder constructs the filter with new, so every call returns a fresh instance.
    return Preconditions.checkNotNull(CoreModule.provideBuilder(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
