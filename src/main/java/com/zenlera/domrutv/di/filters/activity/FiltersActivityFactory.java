/*
 * Produces an activity-level FiltersPresenter: get reads a ScreenRouter and a ResourceProvider
 * from their providers and passes both to FiltersActivityModule.createFiltersActivityPresenter,
 * rejecting a null result.
 */
package com.zenlera.domrutv.di.filters.activity;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.activities.filters.FiltersPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FiltersActivityFactory implements Factory<FiltersPresenter> {
  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  @Override
  public FiltersPresenter get() {
    return getFromProviders(screenRouterProvider, resourceProviderProvider);
  }

  public static FiltersPresenter getFromProviders(Provider<ScreenRouter> screenRouterProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    // Providers are read in parameter order, router first, so a provider with side effects sees
    // that order; each call yields a new presenter.
    return provideNonNull(screenRouterProvider.get(), resourceProviderProvider.get());
  }

  public static FiltersPresenter provideNonNull(ScreenRouter screenRouter, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(FiltersActivityModule.createFiltersActivityPresenter(screenRouter, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
