/*
 * Hands the MVP library a new SelectCityViewState on every getViewState call; the presenter's view
 * calls then pass through that object.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SelectCityPresenterFactory extends ViewStateProvider {

    public SelectCityPresenterFactory() {
    }

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SelectCityViewState();
    }
}
