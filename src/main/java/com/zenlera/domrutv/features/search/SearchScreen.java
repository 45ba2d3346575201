/*
 * Supplies Moxy with a new SearchViewProxy as the view state each time one is requested.
 */
package com.zenlera.domrutv.features.search;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchScreen extends ViewStateProvider {

    public SearchScreen() {/*Need no arguments*/}

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchViewProxy();
    }
}
