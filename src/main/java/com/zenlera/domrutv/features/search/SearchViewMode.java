package com.zenlera.domrutv.features.search;

/**
 * Screen modes that the presenter sets through setSearchMode.
 */
public enum SearchViewMode {
    SUGGEST,
    SEARCH,
    /**
     * Set when a search returns no results.
     */
    EMPTY
}
