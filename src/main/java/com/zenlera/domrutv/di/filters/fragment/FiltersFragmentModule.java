/*
 * Creates a fragment FiltersPresenter from a router and a FilterService through an instance
 * method, so FiltersFragmentFactory needs a module object.
 */
package com.zenlera.domrutv.di.filters.fragment;

import com.zenlera.core.api.data.service.FilterService;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.fragments.filters.FiltersPresenter;

public class FiltersFragmentModule {

    FiltersPresenter createFiltersFragmentPresenter(ScreenRouter screenRouter, FilterService repository) {
        return new FiltersPresenter(screenRouter, repository);
    }
}
