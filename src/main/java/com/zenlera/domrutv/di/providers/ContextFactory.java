/*
 * Supplies the application as a Context. get asks the stored provider for the Application and
 * passes it to AppModule.provideAppContext, and a null result is rejected with a
 * NullPointerException carrying the given message.
 */
package com.zenlera.domrutv.di.providers;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ContextFactory
implements Factory<Context>
{
  private final Provider<Application> applicationProvider;

  public ContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider);
  }

  public static Context provideContext(Provider<Application> applicationProvider) {
    return provideContext(applicationProvider.get());
  }

  public static ContextFactory create(Provider<Application> applicationProvider) {
    return new ContextFactory(applicationProvider);
  }

  /**
   * Both static provideContext overloads end here, so the null check applies on every path.
   */
  public static Context provideContext(Application application) {
    return checkNotNull(AppModule.provideAppContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
