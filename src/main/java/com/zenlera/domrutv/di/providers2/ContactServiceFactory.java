/*
 * Hands out a ContactService per get call. A RepositoryHub is read from the provider, then
 * AppModule.provideContactService builds the service inside provide.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.data.service.ContactService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactServiceFactory implements Factory {
  private final Provider<RepositoryHub> coreProvider;

  @Override
  public Object get() {
    // Untyped Object result of the raw Factory type; getService returns the same service as
    // ContactService.
    return getService();
  }

  public ContactServiceFactory(Provider<RepositoryHub> coreProvider) {
    this.coreProvider = coreProvider;
  }

  public ContactService getService() {
    return getFrom(coreProvider);
  }

  public static ContactService getFrom(Provider<RepositoryHub> coreProvider) {
    return provide(coreProvider.get());
  }

  public static ContactServiceFactory create(Provider<RepositoryHub> coreProvider) {
    return new ContactServiceFactory(coreProvider);
  }

  public static ContactService provide(RepositoryHub core) {
    // Throws NullPointerException with the message below when the module yields null.
    return Preconditions.checkNotNull(AppModule.provideContactService(core),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
