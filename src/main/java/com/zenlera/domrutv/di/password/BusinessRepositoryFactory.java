/*
 * Produces a PasswordGateway: get reads a ParentControlService from its provider, wraps it through
 * PasswordModule.createBusinessRepository and rejects a null result with NullPointerException.
 */
package com.zenlera.domrutv.di.password;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.PasswordGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BusinessRepositoryFactory implements Factory<PasswordGateway> {
  private Provider<ParentControlService> apiProvider;

  @Override
  public PasswordGateway get() {
    return getFromProvider(apiProvider);
  }

  public static PasswordGateway getFromProvider(Provider<ParentControlService> apiProvider) {
    // A new PinGatewayImpl is built per call, so two get calls return different gateway objects.
    return provideNonNull(apiProvider.get());
  }

  public static PasswordGateway provideNonNull(ParentControlService instance) {
    return Preconditions.checkNotNull(PasswordModule.createBusinessRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
