/*
 * Serves a fixed set of catalogue filters built in memory, with no server call. fetchFilters
 * defers to getFilters, which builds the list on first use and hands out that same instance
 * afterwards. The fetchRemote and fetchRemoteData overrides give ObservingRepository only an
 * absent value and an empty FilterList.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.entities.filters.Filter;
import com.zenlera.core.api.entities.filters.FilterItem;
import com.zenlera.core.api.entities.filters.Filterable;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.FilterService;
import com.zenlera.core.utils.storage2.Storage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import io.reactivex.Observable;

public class FilterRepository extends ObservingRepository<Filter.FilterList> implements FilterService {

    /**
     * Built lazily and read or written only inside the synchronized getFilters.
     */
    private Filter.FilterList filters;

    public FilterRepository(AuthService authService, Storage storage) {
        super(authService, storage);
    }

    @Override
    protected Observable<Optional<Filter.FilterList>> fetchRemote() {
        return Observable.just(Optional.empty());
    }

    @Override
    protected Observable<Filter.FilterList> fetchRemoteData() {
        return Observable.just(new Filter.FilterList());
    }


    @Override
    protected Class<Filter.FilterList> getDataClass() {
        return Filter.FilterList.class;
    }

    @Override
    public Observable<Filter.FilterList> fetchFilters() {
        // fromCallable waits until subscription to build the list; it is built once, so the
        // filters chosen on the filter screen stay selected for the catalogue's requests.
        return Observable.fromCallable(this::getFilters);
    }

    /**
     * Declared synchronized so two subscribers racing on the first call can't build two different
     * lists.
     */
    private synchronized Filter.FilterList getFilters() throws Exception {
        if (filters == null) {
            filters = buildFilters();
        }
        return filters;
    }

    /**
     * Builds five filters with 50 generated items each.
     */
    private Filter.FilterList buildFilters() throws Exception {
        Filter.FilterList filterList = new Filter.FilterList();
        filterList.add(new Filter("Жанр", randomFilterItems("Комедия")));
        filterList.add(new Filter("Год", randomFilterItems("2018")));
        filterList.add(new Filter("Страна", randomFilterItems("Россия")));
        filterList.add(new Filter("Оценка", randomFilterItems("10 / 10")));
        filterList.add(new Filter("Актер", randomFilterItems("Бред Питт")));
        return filterList;
    }

    /**
     * Each item keeps id i, from 0 to 49, and a prefix of baseString that is at least 2 characters
     * long and shorter than the whole string. Example: for a base of length 4, nextInt(2) + 2
     * gives prefixes of 2 or 3 characters. The base must be longer than 2 characters, since
     * nextInt throws IllegalArgumentException for a bound of zero or less.
     */
    private List<Filterable> randomFilterItems(String baseString){
        List<Filterable> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            final int rand = new Random().nextInt(baseString.length() - 2) + 2;
            list.add(new FilterItem(i, baseString.substring(0,rand)));
        }
        return list;
    }


}
