/*
 * Loads the filter groups from FilterService each time a view attaches and keeps a flat list of
 * every group's items. It then passes the groups to the view, or passes an error message if
 * loading fails. subscribeOnStart reads that flat list to decide whether the show button is
 * visible, so the result reflects only items loaded by the latest attach.
 */
package com.zenlera.domrutv.ui.fragments.filters;

import com.zenlera.core.api.data.service.FilterService;
import com.zenlera.core.api.entities.filters.Filter;
import com.zenlera.core.api.entities.filters.FilterType;
import com.zenlera.core.api.entities.filters.Filterable;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class FiltersPresenter extends RxPresenter<FiltersView> {

    private final FilterService filterService;
    private List<Filterable> filters = new ArrayList<>();

    public FiltersPresenter(ScreenRouter router, FilterService filterService) {
        super(router);
        this.filterService = filterService;
    }

    // Reloads the filters each time a view attaches
    @Override
    public void attachView(FiltersView view) {
        super.attachView(view);
        filters.clear();
        // Captured here, outside the asynchronous callbacks, and carried into the error handler
        // for the log entry.
        CallSite loadingSite = CallSite.captureSkipping(1);
        addDisposable(applyFlowableSchedulers(filterService.fetchFilters())
                .subscribe((filterList) -> onFiltersLoaded(filterList),
                        (throwable) -> onFiltersLoadError(loadingSite, throwable)));
    }

    private void onFiltersLoaded(Filter.FilterList filterList) throws Exception {
        for (Filter filter : filterList) {
            // The items are collected before the view is told, so a selection made on the new
            // bubble views finds them already in the list.
            filters.addAll(filter.getFilters());
        }
        getViewState().showFilters(filterList);
    }

    private void onFiltersLoadError(CallSite callSite, Throwable throwable) throws Exception {
        getViewState().showResource(R.string.filters_error);
        Logger.tag(tag).errorWithThrowable(callSite, throwable, throwable.getMessage());
    }

    public void subscribeOnStart() {
        for (Filterable filterable : filters) {
            // Example: items [FILTER unselected, other type selected, FILTER selected] stop at the
            // third item with true; an empty list, or a list with no such item, gives false.
            if (filterable.isSelected() && filterable.getType() == FilterType.FILTER) {
                getViewState().setWatchEverywhereEnabled(true);
                return;
            }
        }
        getViewState().setWatchEverywhereEnabled(false);
    }

    @Override
    protected String getScreenName() {
        return "FiltersFragmentPresenter";
    }

}
