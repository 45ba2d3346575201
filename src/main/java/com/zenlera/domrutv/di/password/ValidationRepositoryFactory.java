/*
 * Produces a ResultGateway: get reads a ParentControlService from its provider, hands it to
 * ValidatePasswordModule.createValidationRepository and rejects a null result with
 * NullPointerException.
 */
package com.zenlera.domrutv.di.password;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.ResultGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValidationRepositoryFactory implements Factory<ResultGateway> {
  private Provider<ParentControlService> apiProvider;

  @Override
  public ResultGateway get() {
    return getFromProvider(apiProvider);
  }

  public static ResultGateway getFromProvider(Provider<ParentControlService> apiProvider) {
    // No caching: each call builds a new ResultInteractor around the service just read.
    return provideNonNull(apiProvider.get());
  }

  public static ResultGateway provideNonNull(ParentControlService instance) {
    return Preconditions.checkNotNull(ValidatePasswordModule.createValidationRepository(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
