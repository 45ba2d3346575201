/*
 * Gives out a ChannelService. Each get walks getService, getFrom and provide, fetching a
 * RepositoryHub from the stored provider and handing it to AppModule.provideChannelService.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.ChannelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelServiceFactory implements Factory {
  /**
   * Fixed at construction and read anew on every request, so the hub used may differ between calls
   * if the provider returns different ones.
   */
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public ChannelServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public ChannelService getService() {
    return getFrom(coreProvider);
  }

  public static ChannelService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static ChannelServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new ChannelServiceFactory(coreProvider);
  }

  public static ChannelService provide(RepositoryHub core) {
    // A null service is turned into a NullPointerException.
    return Preconditions.checkNotNull(AppModule.provideChannelService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
