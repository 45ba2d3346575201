/*
 * Supplies ReloadEventBus objects: get calls through to AppModule.provideCoreConfig and checks
 * that the result is not null.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.core.reload.ReloadEventBus;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class CoreConfigFactory
implements Factory<ReloadEventBus>
{
  /**
   * create always returns this one shared factory, which holds no state, while each get still
   * builds a new bus.
   */
  private static final CoreConfigFactory INSTANCE = new CoreConfigFactory();

  @Override
  public ReloadEventBus get() {
    return provideCoreContainer();
  }

  public static ReloadEventBus provideCoreContainer() {
    return provideCoreContainerChecked();
  }

  public static CoreConfigFactory create() {
    return INSTANCE;
  }

  public static ReloadEventBus provideCoreContainerChecked() {
    return checkNotNull(AppModule.provideCoreConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
