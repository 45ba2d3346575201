/*
 * Provides a CustomListService by taking a RepositoryHub from the held provider and passing it to
 * AppModule.provideCustomListService. create and the constructor both just store the provider; it
 * is not touched until get, getService or getFrom runs.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.CustomListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CustomListServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public CustomListServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public CustomListService getService() {
    return getFrom(coreProvider);
  }

  public static CustomListService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static CustomListServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new CustomListServiceFactory(coreProvider);
  }

  public static CustomListService provide(RepositoryHub core) {
    // A null result becomes a NullPointerException here, never a returned null.
    return Preconditions.checkNotNull(AppModule.provideCustomListService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
