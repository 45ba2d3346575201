/*
 * Produces an InAppPresenter: get reads a ScreenRouter, ProfileGateway, PaymentManager,
 * AnalyticsTracker and ResourceProvider from five providers and passes them with the held
 * InAppModule to createInAppFeature, throwing NullPointerException if it returns null.
 */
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

public final class InAppFeatureFactory implements Factory<InAppPresenter> {
  private InAppModule module;

  private Provider<ScreenRouter> screenRouterProvider;

  /**
   * Supplies the ProfileGateway; its name differs from the other provider fields, but it fills the
   * repository parameter of createInAppFeature.
   */
  private Provider<ProfileGateway> repository;

  private Provider<PaymentManager> paymentManagerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  @Override
  public InAppPresenter get() {
    return getFromProviders(module, screenRouterProvider, repository, paymentManagerProvider, analyticsTrackerProvider, resourceProviderProvider);
  }

  public static InAppPresenter getFromProviders(InAppModule module, Provider<ScreenRouter> screenRouterProvider,
      Provider<ProfileGateway> repositoryProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceProvider> resourceProviderProvider) {
    // Each provider is read exactly once per call, in parameter order, and the five results go
    // straight to the presenter constructor.
    return provideNonNull(module, screenRouterProvider.get(), repositoryProvider.get(), paymentManagerProvider.get(), analyticsTrackerProvider.get(), resourceProviderProvider.get());
  }

  public static InAppPresenter provideNonNull(InAppModule instance, ScreenRouter screenRouter,
      ProfileGateway repository, PaymentManager pay, AnalyticsTracker analyticsTracker,
      ResourceProvider res) {
    // Argument order must match createInAppFeature: router, gateway, payment manager, tracker,
    // resources; all five differ in type, so a swap would not compile.
    return Preconditions.checkNotNull(instance.createInAppFeature(screenRouter, repository, pay, analyticsTracker, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}
