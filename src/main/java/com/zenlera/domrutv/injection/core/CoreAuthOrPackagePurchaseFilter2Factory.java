/*
 * Builds an AuthOrPackagePurchaseFilter2 around the ReloadEventSource taken from the coreProvider
 * field, going through CoreModule, and rejects a null result.
 */
package com.zenlera.domrutv.injection.core;

import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAuthOrPackagePurchaseFilter2Factory implements Factory<AuthOrPackagePurchaseFilter2> {
  private Provider<ReloadEventSource> coreProvider;

  @Override
  public AuthOrPackagePurchaseFilter2 get() {
    return provideInstance(coreProvider);
  }

  public static AuthOrPackagePurchaseFilter2 provideInstance(
      Provider<ReloadEventSource> coreProvider) {
    // Each call constructs a new filter wrapping the source, since CoreModule creates it with new;
    // no instance is cached here.
    return proxyProvideAuthOrPackagePurchaseFilter2(coreProvider.get());
  }

  public static AuthOrPackagePurchaseFilter2 proxyProvideAuthOrPackagePurchaseFilter2(
      ReloadEventSource core) {
    return Preconditions.checkNotNull(CoreModule.provideAuthOrPackagePurchaseFilter2(core), "Cannot return null from a non-@Nullable @Provides method");
  }
}
