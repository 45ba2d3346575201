/*
 * Produces a ValidatePasswordPresenter: get reads a ResultGateway, a ParentControlService and a
 * ScreenRouter and passes them to ValidatePasswordModule.createValidatePasswordPresenter, throwing
 * NullPointerException if it returns null.
 */
package com.zenlera.domrutv.di.password;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.ResultGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValidatePasswordDialogFactory implements Factory<ValidatePasswordPresenter> {
  private Provider<ResultGateway> repositoryProvider;

  /**
   * The presenter receives this service directly in addition to the ResultGateway, and
   * ValidationRepositoryFactory also builds its gateway from a ParentControlService.
   */
  private Provider<ParentControlService> apiProvider;

  private Provider<ScreenRouter> screenRouterProvider;

  @Override
  public ValidatePasswordPresenter get() {
    return getFromProviders(repositoryProvider, apiProvider, screenRouterProvider);
  }

  public static ValidatePasswordPresenter getFromProviders(Provider<ResultGateway> repositoryProvider,
      Provider<ParentControlService> apiProvider, Provider<ScreenRouter> screenRouterProvider) {
    // Providers are read once each in the order gateway, service, router, matching the module
    // method's parameters.
    return provideNonNull(repositoryProvider.get(), apiProvider.get(), screenRouterProvider.get());
  }

  public static ValidatePasswordPresenter provideNonNull(ResultGateway repository, ParentControlService api,
      ScreenRouter screenRouter) {
    return Preconditions.checkNotNull(ValidatePasswordModule.createValidatePasswordPresenter(repository, api, screenRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
