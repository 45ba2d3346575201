package com.zenlera.domrutv.di.filters.activity;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.activities.filters.FiltersPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Gives a new FiltersPresenter per get(). The router and resources are read from their providers
 * each time.
 */
public final class FiltersActivityFactory implements Factory<FiltersPresenter> {
  private Provider<ScreenRouter> context;

  private Provider<ResourceProvider> utilsProvider;

  @Override
  public FiltersPresenter get() {
    return getFromProviders(context, utilsProvider);
  }

  public static FiltersPresenter getFromProviders(Provider<ScreenRouter> contextProvider,
      Provider<ResourceProvider> utilsProvider) {
    // The providers are queried in parameter order: router first, then resources.
    return provideNonNull(contextProvider.get(), utilsProvider.get());
  }

  public static FiltersPresenter provideNonNull(ScreenRouter context, ResourceProvider utils) {
    // A null presenter from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(FiltersActivityModule.createFiltersActivityPresenter(context, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
