/*
 * Builds an AuthOrPackagePurchaseFilter around the ReloadEventSource from the coreProvider field
 * via CoreModule, throwing a NullPointerException if the module returns null.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAuthOrPackagePurchaseFilterFactory implements Factory<AuthOrPackagePurchaseFilter> {
  private Provider<ReloadEventSource> coreProvider;

  @Override
  public AuthOrPackagePurchaseFilter get() {
    return provideInstance(coreProvider);
  }

  public static AuthOrPackagePurchaseFilter provideInstance(
      Provider<ReloadEventSource> coreProvider) {
    return proxyProvideAuthOrPackagePurchaseFilter(coreProvider.get());
  }

  /**
   * The static proxy lets a caller that already holds a ReloadEventSource build the filter without
   * going through a provider.
   */
  public static AuthOrPackagePurchaseFilter proxyProvideAuthOrPackagePurchaseFilter(
      ReloadEventSource core) {
    return Preconditions.checkNotNull(CoreModule.provideAuthOrPackagePurchaseFilter(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
