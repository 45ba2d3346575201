/*
 * Resolves a ChannelStateService from a RepositoryHub on each get call. getFrom reads the
 * provider, and provide delegates to AppModule.provideChannelStateService under a non-null check.
 * Instances come from the constructor or from create, which only wraps the given provider.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.ChannelStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelStateServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public ChannelStateServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public ChannelStateService getService() {
    return getFrom(coreProvider);
  }

  public static ChannelStateService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static ChannelStateServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new ChannelStateServiceFactory(coreProvider);
  }

  /**
   * Callers that already hold a hub can use this directly; it throws NullPointerException if the
   * module gives null.
   */
  public static ChannelStateService provide(RepositoryHub core) {
    return Preconditions.checkNotNull(AppModule.provideChannelStateService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
