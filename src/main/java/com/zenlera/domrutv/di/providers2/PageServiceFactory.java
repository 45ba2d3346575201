/*
 * Turns a RepositoryHub into a PageService. The provider set by the constructor or create is read
 * in getFrom, and provide passes the hub to AppModule.providePageService.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.PageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PageServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    // Object return of the raw Factory type; getService gives the same value typed as PageService.
    return getService();
  }

  public PageServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public PageService getService() {
    return getFrom(coreProvider);
  }

  public static PageService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static PageServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new PageServiceFactory(coreProvider);
  }

  public static PageService provide(RepositoryHub core) {
    // Null is refused with a NullPointerException.
    return Preconditions.checkNotNull(AppModule.providePageService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
