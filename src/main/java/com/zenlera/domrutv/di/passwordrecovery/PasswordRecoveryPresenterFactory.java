/*
 * Supplies a PasswordRecoveryPresenter by reading a router, a RegionListGateway and a
 * ResourceProvider from three providers and passing them to
 * PasswordRecoveryModule.newPasswordRecoveryPresenter. get() goes through
 * createPasswordRecoveryPresenter and the static FromProviders step to
 * providePasswordRecoveryPresenter, which can also be called directly with values. All three
 * providers are asked again on each call.
 */
package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.domrutv.business.gateway.RegionListGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the PasswordRecoveryPresenter, with a new instance on every get().
 */
public final class PasswordRecoveryPresenterFactory implements Factory<PasswordRecoveryPresenter> {
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<RegionListGateway> useCaseProvider;

  /**
   * The ResourceProvider is passed as the presenter's third argument.
   */
  private Provider<ResourceProvider> resourceProviderProvider;

  @Override public PasswordRecoveryPresenter get() {
    return createPasswordRecoveryPresenter();
  }

  public PasswordRecoveryPresenter createPasswordRecoveryPresenter() {
    return createPasswordRecoveryPresenterFromProviders(screenRouterProvider, useCaseProvider, resourceProviderProvider);
  }

  public static PasswordRecoveryPresenter createPasswordRecoveryPresenterFromProviders(
      Provider<ScreenRouter> screenRouterProvider, Provider<RegionListGateway> useCaseProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    // The providers are read router first, then gateway, then resources, matching the module
    // method's parameter order.
    return providePasswordRecoveryPresenter(screenRouterProvider.get(), useCaseProvider.get(), resourceProviderProvider.get());
  }

  public static PasswordRecoveryPresenter providePasswordRecoveryPresenter(
      ScreenRouter screenRouter, RegionListGateway regionGateway,
      ResourceProvider resourceProvider) {
    // A null presenter from the module is reported as a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        PasswordRecoveryModule.newPasswordRecoveryPresenter(screenRouter, regionGateway, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
