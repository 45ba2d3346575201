/*
 * Supplies a ChannelInfoService by reading a RepositoryHub from its provider and passing it to
 * AppModule.provideChannelInfoService. Static getFrom and provide repeat that path without an
 * instance, so code holding only a provider or a hub can use them directly.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.ChannelInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelInfoServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public ChannelInfoServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public ChannelInfoService getService() {
    return getFrom(coreProvider);
  }

  /**
   * The provider is read exactly once per call, before the module is invoked.
   */
  public static ChannelInfoService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static ChannelInfoServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new ChannelInfoServiceFactory(coreProvider);
  }

  public static ChannelInfoService provide(RepositoryHub core) {
    return Preconditions.checkNotNull(AppModule.provideChannelInfoService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
