/*
 * Builds a ClientGateway on demand: get pulls a RecordService from the held provider, passes it to
 * BusinessModule.createBusiness and rejects a null result. The static methods run the same path
 * without a factory instance.
 */
package com.zenlera.domrutv.di.business;

import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.domrutv.business.gateway.ClientGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BusinessFactory implements Factory<ClientGateway> {
  /**
   * Read on every get call, so each call builds a new gateway.
   */
  private Provider<RecordService> provider;

  public BusinessFactory(Provider<RecordService> provider) {
    this.provider = provider;
  }

  @Override
  public ClientGateway get() {
    return getFromProvider(provider);
  }

  public static BusinessFactory create(Provider<RecordService> provider) {
    return new BusinessFactory(provider);
  }

  public static ClientGateway getFromProvider(Provider<RecordService> provider) {
    return provideNonNull(provider.get());
  }

  public static ClientGateway provideNonNull(RecordService instance) {
    return Preconditions.checkNotNull(BusinessModule.createBusiness(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
