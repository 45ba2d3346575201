/*
 * Contract the presenter drives: receive the filter groups and toggle the show button.
 */
package com.zenlera.domrutv.ui.fragments.filters;

import com.zenlera.core.api.entities.filters.Filter;
import com.zenlera.domrutv.ui.base.BaseView;

public interface FiltersView extends BaseView {
    void showFilters(Filter.FilterList filterList);

    void setWatchEverywhereEnabled(boolean enabled);
}
