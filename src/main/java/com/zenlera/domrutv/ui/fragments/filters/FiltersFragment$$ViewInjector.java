/*
 * Binds the filters screen's views from an inflated layout onto a FiltersFragment and lets them go
 * again. inject finds the container, the navigation bar and the show button by id, casts each to
 * its field type, and routes clicks on the show button to onShowClicked. reset nulls the same
 * three fields, so the fragment stops holding views of a layout that has been torn down.
 */
package com.zenlera.domrutv.ui.fragments.filters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.navigationbar.NavigationBarView;

public class FiltersFragment$$ViewInjector<T extends FiltersFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.filtersContainer = finder.castView((View) finder.findRequiredView(source, R.id.filters_container, "field 'filtersContainer'"), R.id.filters_container, "field 'filtersContainer'");
        target.navigationBar = finder.castView((View) finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'"), R.id.navigation_bar, "field 'navigationBar'");
        View view;
        // A missing show id fails here, and the message names both the field and the click method
        // that need it.
        view = finder.findRequiredView(source, R.id.show, "field 'showButton' and method 'onShowClicked'");
        target.showButton = finder.castView(view, R.id.show, "field 'showButton'");
        // The debouncing listener ignores a second click that arrives before its posted re-enable
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onShowClicked();
            }
        });
    }

    @Override public void reset(T target) {
        target.filtersContainer = null;
        target.navigationBar = null;
        target.showButton = null;
    }
}
