/*
 * Supplies the ParentControlGateway by reading a ParentControlService, a
 * ParentControlLevelsService and a ChannelService from their providers and passing them, in that
 * order, to BusinessModule.newProfileRepositoryImpl. get() goes through createProfileRepository
 * and the static FromProviders step to provideProfileRepository. Each call fetches all three
 * services again and yields a new gateway.
 */
package com.zenlera.domrutv.di.parentcontrol;

import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.ParentControlLevelsService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.ParentControlGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ParentControlGateway> {
  private Provider<ParentControlService> profileApiProvider;

  private Provider<ParentControlLevelsService> profileSettingsApiProvider;

  /**
   * The ChannelService is the gateway's third dependency.
   */
  private Provider<ChannelService> channelServiceProvider;

  @Override public ParentControlGateway get() {
    return createProfileRepository();
  }

  public ParentControlGateway createProfileRepository() {
    return createProfileRepositoryFromProviders(profileApiProvider, profileSettingsApiProvider, channelServiceProvider);
  }

  public static ParentControlGateway createProfileRepositoryFromProviders(
      Provider<ParentControlService> profileApiProvider,
      Provider<ParentControlLevelsService> profileSettingsApiProvider,
      Provider<ChannelService> channelServiceProvider) {
    // The services are fetched in the module method's parameter order: the parent-control API,
    // then the levels API, then channels.
    return provideProfileRepository(profileApiProvider.get(), profileSettingsApiProvider.get(), channelServiceProvider.get());
  }

  public static ParentControlGateway provideProfileRepository(ParentControlService profileApi,
      ParentControlLevelsService profileSettingsApi, ChannelService channelService) {
    // A null gateway from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        BusinessModule.newProfileRepositoryImpl(profileApi, profileSettingsApi, channelService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
