/*
 * Produces the fragment-level FiltersPresenter, a different class from the activity one: get reads
 * a ScreenRouter and a FilterService and calls createFiltersFragmentPresenter on the held module
 * instance, rejecting a null result.
 */
package com.zenlera.domrutv.di.filters.fragment;

import com.zenlera.core.api.data.service.FilterService;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.fragments.filters.FiltersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FiltersFragmentFactory implements Factory<FiltersPresenter> {
  /**
   * Unlike the static modules, createFiltersFragmentPresenter is an instance method, so the module
   * object itself must be passed along.
   */
  private FiltersFragmentModule module;

  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<FilterService> filterServiceProvider;

  @Override
  public FiltersPresenter get() {
    return getFromProviders(module, screenRouterProvider, filterServiceProvider);
  }

  public static FiltersPresenter getFromProviders(FiltersFragmentModule module, Provider<ScreenRouter> screenRouterProvider,
      Provider<FilterService> filterServiceProvider) {
    // A null module fails with NullPointerException at the call inside provideNonNull.
    return provideNonNull(module, screenRouterProvider.get(), filterServiceProvider.get());
  }

  public static FiltersPresenter provideNonNull(FiltersFragmentModule instance, ScreenRouter screenRouter,
      FilterService filterService) {
    return Preconditions.checkNotNull(instance.createFiltersFragmentPresenter(screenRouter, filterService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
