/*
 * Lets SearchActivityModel push stored search parameters, the last searched text and the current
 * field text back into the search screen.
 */
package com.zenlera.domrutv.features.search;

import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.IBaseView;

public interface ISearchActivityView extends IBaseView {
    void setSearchState(
            SearchParameters searchParameters,
            String searchText,
            String currentSearchString
    );
}
