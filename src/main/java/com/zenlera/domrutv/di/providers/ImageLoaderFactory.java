/*
 * Produces AnalyticsTracker objects from a Context: get takes the context from its provider,
 * passes it to AppModule.provideImageLoader, and rejects a null result with a
 * NullPointerException.
 */
package com.zenlera.domrutv.di.providers;

import android.content.Context;

import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ImageLoaderFactory
implements Factory<AnalyticsTracker>
{
  private final Provider<Context> contextProvider;

  public ImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideImageLoader(contextProvider);
  }

  /**
   * The context is fetched anew on each call, and each call builds a new tracker.
   */
  public static AnalyticsTracker provideImageLoader(Provider<Context> contextProvider) {
    return provideImageLoader(contextProvider.get());
  }

  public static ImageLoaderFactory create(Provider<Context> contextProvider) {
    return new ImageLoaderFactory(contextProvider);
  }

  public static AnalyticsTracker provideImageLoader(Context context) {
    return checkNotNull(AppModule.provideImageLoader(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
