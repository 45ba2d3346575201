/*
 * Holds the search screen's parameters and texts between activity instances: the activity writes
 * them with setSearchState and reads them back through requestSearchState.
 */
package com.zenlera.domrutv.features.search;

import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.BaseViewModel;

public class SearchActivityModel extends BaseViewModel<ISearchActivityView> {
    private SearchParameters searchParameters;
    private String searchText;
    private String currentSearchString;

    public void setSearchState(SearchParameters searchParameters, String searchText, String currentSearchString) {
        this.searchParameters = searchParameters;
        this.searchText = searchText;
        this.currentSearchString = currentSearchString;
    }

    public void requestSearchState() {
        // Before any setSearchState call, all three values reach the view as null.
        getView().setSearchState(searchParameters, searchText, currentSearchString);
    }
}
