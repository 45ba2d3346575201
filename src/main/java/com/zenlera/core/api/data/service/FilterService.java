/*
 * Reloadable filter list source that also offers fetchFilters, which emits the list without an
 * Optional wrapper.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.filters.Filter;

import io.reactivex.Observable;

public interface FilterService extends ReloadableService<Filter.FilterList> {

    Observable<Filter.FilterList> fetchFilters();

}
