/*
 * Holds the static factory method for the activity FiltersPresenter, which the factory calls with
 * a router and a resource provider on each get.
 */
package com.zenlera.domrutv.di.filters.activity;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.activities.filters.FiltersPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;

public abstract class FiltersActivityModule {

    static FiltersPresenter createFiltersActivityPresenter(ScreenRouter screenRouter, ResourceProvider resourceProvider) {
        return new FiltersPresenter(screenRouter, resourceProvider);
    }
}
