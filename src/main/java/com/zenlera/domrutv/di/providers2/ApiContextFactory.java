package com.zenlera.domrutv.di.providers2;

import android.content.Context;

import com.zenlera.core.api.data.service.KeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Passes the Context from contextProvider to AppModule.provideApiContext, which wraps it in a new
 * store on every get().
 */
public final class ApiContextFactory implements Factory<KeyValueStore> {
  private final Provider<Context> contextProvider;

  public ApiContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyValueStore get() {
    return provide(contextProvider.get());
  }

  public static ApiContextFactory create(Provider<Context> contextProvider) {
    return new ApiContextFactory(contextProvider);
  }

  public static KeyValueStore provide(Context context) {
    return Preconditions.checkNotNull(AppModule.provideApiContext(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
