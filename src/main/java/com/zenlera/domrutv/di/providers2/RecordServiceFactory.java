/*
 * Builds a RecordService from a RepositoryHub each time get is called. getFrom reads the provider
 * once, and provide hands the hub to AppModule.provideRecordService. create only wraps a provider
 * in a new factory.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.RecordService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecordServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public RecordServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public RecordService getService() {
    return getFrom(coreProvider);
  }

  public static RecordService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static RecordServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new RecordServiceFactory(coreProvider);
  }

  public static RecordService provide(RepositoryHub core) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(AppModule.provideRecordService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
