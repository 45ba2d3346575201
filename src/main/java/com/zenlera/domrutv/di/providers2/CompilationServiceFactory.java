package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.CompilationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CompilationServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    return getService();
  }

  public CompilationServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public CompilationService getService() {
    return getFrom(coreProvider);
  }

  public static CompilationService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static CompilationServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new CompilationServiceFactory(coreProvider);
  }

  public static CompilationService provide(RepositoryHub core) {
    // Null from the module is refused with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(AppModule.provideCompilationService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
