/*
 * Movie list view contract keyed by SearchParameters.SortType: it receives the selected tab,
 * movies with compilations and a progress bar toggle, and opens a movie together with its sort
 * type.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface ITop20View extends IBaseView {
    void setSelectedTab(SearchParameters.SortType selectedTab);
    void setList(List<Movie> movies, Compilation.CompilationList compilations);
    void showVod(Movie movie, SearchParameters.SortType sortType);
    void setProgressBarState(boolean isShow);
}
