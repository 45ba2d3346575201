/*
 * Writes the given presenter straight into FiltersActivity's package-private presenter field.
 */
package com.zenlera.domrutv.ui.activities.filters;

public final class FiltersActivityInjector {
  public static void injectPresenter(FiltersActivity filtersActivity, FiltersPresenter filtersPresenter) {
    filtersActivity.presenter = filtersPresenter;
  }
}
