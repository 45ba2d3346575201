/*
 * Supplies an AccountInfoService on demand: get() takes the current RepositoryHub from the stored
 * provider and hands it to AppModule, and the result is checked for null before it is returned.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.AccountInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AccountInfoService, which AppModule takes from RepositoryHub.getShowcaseLibraryRepo().
 */
public final class ApiAccountInfoServiceFactory implements Factory<AccountInfoService> {
  private final Provider<RepositoryHub> repositoryProvider;

  public ApiAccountInfoServiceFactory(Provider<RepositoryHub> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountInfoService get() {
    return provideInstance(repositoryProvider);
  }

  public static AccountInfoService provideInstance(Provider<RepositoryHub> repositoryProvider) {
    return proxyProvideAccountInfoService(repositoryProvider.get());
  }

  public static ApiAccountInfoServiceFactory create(Provider<RepositoryHub> repositoryProvider) {
    return new ApiAccountInfoServiceFactory(repositoryProvider);
  }

  public static AccountInfoService proxyProvideAccountInfoService(RepositoryHub component) {
    // A null from the module is not passed on: checkNotNull throws a NullPointerException carrying
    // the message below, so injection fails here rather than later in a consumer.
    return Preconditions.checkNotNull(AppModule.provideAccountInfoService(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
