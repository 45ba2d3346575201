/*
 * Supplies Moxy's view state for the favourites screen; every getViewState call returns a new
 * FavouritePresenter2.
 */
package com.zenlera.domrutv.features.profile.detail.favourite;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FavouriteComponentFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FavouritePresenter2();
    }
}
