/*
 * Provides a NotificationService. get runs through getService and getFrom, which reads one
 * RepositoryHub from the stored provider per call, and provide hands it to
 * AppModule.provideNotificationService.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory {
  /**
   * Set once by the constructor, which create calls; it is not read until a service is requested.
   */
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public NotificationServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public NotificationService getService() {
    return getFrom(coreProvider);
  }

  public static NotificationService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static NotificationServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new NotificationServiceFactory(coreProvider);
  }

  public static NotificationService provide(RepositoryHub core) {
    // A null service raises NullPointerException.
    return Preconditions.checkNotNull(AppModule.provideNotificationService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
