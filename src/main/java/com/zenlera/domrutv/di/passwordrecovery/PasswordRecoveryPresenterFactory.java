package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.domrutv.business.gateway.RegionListGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.passwordrecovery.RegionListPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the RegionListPresenter, with a new instance on every get().
 */
public final class PasswordRecoveryPresenterFactory implements Factory<RegionListPresenter> {
  private Provider<ScreenRouter> appProvider;

  private Provider<RegionListGateway> useCaseProvider;

  /**
   * Despite its name, this field supplies the ResourceProvider that is passed as the presenter's
   * third argument.
   */
  private Provider<ResourceProvider> errorMapperProvider;

  @Override public RegionListPresenter get() {
    return createPasswordRecoveryPresenter();
  }

  public RegionListPresenter createPasswordRecoveryPresenter() {
    return createPasswordRecoveryPresenterFromProviders(appProvider, useCaseProvider, errorMapperProvider);
  }

  public static RegionListPresenter createPasswordRecoveryPresenterFromProviders(
      Provider<ScreenRouter> appProvider, Provider<RegionListGateway> useCaseProvider,
      Provider<ResourceProvider> errorMapperProvider) {
    return providePasswordRecoveryPresenter(appProvider.get(), useCaseProvider.get(), errorMapperProvider.get());
  }

  public static RegionListPresenter providePasswordRecoveryPresenter(
      ScreenRouter screenRouter, RegionListGateway regionGateway,
      ResourceProvider resourceProvider) {
    // A null from PasswordRecoveryModule is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        PasswordRecoveryModule.newPasswordRecoveryPresenter(screenRouter, regionGateway, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
