/*
 * Produces a PassThroughFilter: the constructor or create stores the ReloadEventSource provider,
 * and each get() resolves it and has CoreModule wrap the source in a new filter, null-checked
 * before return.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.PassThroughFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CorePassThroughFilterFactory implements Factory<PassThroughFilter> {
  private Provider<ReloadEventSource> coreProvider;

  public CorePassThroughFilterFactory(Provider<ReloadEventSource> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public PassThroughFilter get() {
    return provideInstance(coreProvider);
  }

  /**
   * A static wrapper over the constructor that yields the same object.
   */
  public static CorePassThroughFilterFactory create(Provider<ReloadEventSource> coreProvider) {
    return new CorePassThroughFilterFactory(coreProvider);
  }

  public static PassThroughFilter provideInstance(
      Provider<ReloadEventSource> coreProvider) {
    // The source is requested on every get(), so consecutive filters share a source only if the
    // provider returns the same one.
    return proxyProvidePassThroughFilter(coreProvider.get());
  }

  public static PassThroughFilter proxyProvidePassThroughFilter(ReloadEventSource core) {
    return Preconditions.checkNotNull(CoreModule.providePassThroughFilter(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
