/*
 * Operations the search presenter calls on its screen, in addition to the ShowcaseView ones, to
 * show suggestions, results and mode.
 */
package com.zenlera.domrutv.features.search;

import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

public interface SearchView extends ShowcaseView {

    /**
     * Called by the presenter in subscribeOnStart.
     */
    void saveSuggestState();

    /**
     * Shows the suggestion list for the given query.
     */
    void showResults(List<ContentResponse> suggests, String query);

    void setAdultState(AdultFilterMode2 adultState);

    void setQuery(String query);

    void setSearchMode(SearchViewMode mode);

    void setQueryText(String query);
}
