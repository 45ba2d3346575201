/*
 * Supplies AppInfo through the chain get, getAppInfo, provideAppInfo and provide, ending in
 * AppModule.createAppInfo; since it needs no inputs, getInstance hands out one shared factory.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.api.entities.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfoFactory implements Factory {
  private static final AppInfoFactory INSTANCE = new AppInfoFactory();

  @Override
  public Object get() {
    return getAppInfo();
  }

  public AppInfo getAppInfo() {
    return provideAppInfo();
  }

  public static AppInfo provideAppInfo() {
    return provide();
  }

  public static AppInfoFactory getInstance() {
    return INSTANCE;
  }

  /**
   * A null from createAppInfo becomes a NullPointerException with the message below.
   */
  public static AppInfo provide() {
    return Preconditions.checkNotNull(AppModule.createAppInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
