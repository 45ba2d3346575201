/*
 * Builds a CoreClient from three inputs, an Android Context, an AppInfo and an OkHttp Interceptor,
 * each held as a provider. Each get goes through getClient and getFrom, which read all three
 * providers, then provide passes the values to AppModule.buildCore. No client is kept, so every
 * get call reaches buildCore again.
 */
package com.zenlera.domrutv.di.providers2;

import android.content.Context;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class ClientFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<Interceptor> interceptorProvider;

  @Override
  public Object get() {
    return getClient();
  }

  public ClientFactory(
      Provider<Context> contextProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<Interceptor> interceptorProvider) {
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public CoreClient getClient() {
    return getFrom(contextProvider, appInfoProvider, interceptorProvider);
  }

  public static CoreClient getFrom(
      Provider<Context> contextProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<Interceptor> interceptorProvider) {
    // Java evaluates these left to right: context first, then app info, then interceptor; a throw
    // from one skips the later ones.
    return provide(contextProvider.get(), appInfoProvider.get(), interceptorProvider.get());
  }

  public static ClientFactory create(
      Provider<Context> contextProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<Interceptor> interceptorProvider) {
    return new ClientFactory(contextProvider, appInfoProvider, interceptorProvider);
  }

  public static CoreClient provide(Context context, AppInfo appInfo, Interceptor interceptor) {
    // A null client ends in a NullPointerException.
    return Preconditions.checkNotNull(AppModule.buildCore(context, appInfo, interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
