package com.zenlera.core.api.entities.filters;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of filter entries, such as genre or year.
 */
public class Filter {
    private final String name;
    private final List<Filterable> filters;

    public Filter(String name, List<Filterable> filters) {
        this.name = name;
        this.filters = filters;
    }

    public String getName() {
        return name;
    }

    public List<Filterable> getFilters() {
        return filters;
    }

    public static class FilterList extends ArrayList<Filter> {
    }
}
