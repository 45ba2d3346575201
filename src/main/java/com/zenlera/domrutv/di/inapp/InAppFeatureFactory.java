package com.zenlera.domrutv.di.inapp;

import com.zenlera.domrutv.business.gateway.ProfileGateway;
import com.zenlera.domrutv.features.inapp.InAppPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.payment.PaymentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Field names do not match their types: utilsProvider holds PaymentManager, settingsProvider
 * AnalyticsTracker, preferencesProvider ResourceProvider.
 */
public final class InAppFeatureFactory implements Factory<InAppPresenter> {
  private InAppModule module;

  private Provider<ScreenRouter> context;

  private Provider<ProfileGateway> repository;

  private Provider<PaymentManager> utilsProvider;

  private Provider<AnalyticsTracker> settingsProvider;

  private Provider<ResourceProvider> preferencesProvider;

  @Override
  public InAppPresenter get() {
    return getFromProviders(module, context, repository, utilsProvider, settingsProvider, preferencesProvider);
  }

  public static InAppPresenter getFromProviders(InAppModule module, Provider<ScreenRouter> contextProvider,
      Provider<ProfileGateway> repositoryProvider, Provider<PaymentManager> utilsProvider,
      Provider<AnalyticsTracker> settingsProvider, Provider<ResourceProvider> preferencesProvider) {
    // All five providers are read on each call, left to right, before the module method runs.
    return provideNonNull(module, contextProvider.get(), repositoryProvider.get(), utilsProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }

  public static InAppPresenter provideNonNull(InAppModule instance, ScreenRouter context,
      ProfileGateway repository, PaymentManager pay, AnalyticsTracker settings,
      ResourceProvider res) {
    // A null module instance fails on this call. A null result fails the check with this message.
    return Preconditions.checkNotNull(instance.createInAppFeature(context, repository, pay, settings, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}
