package com.zenlera.domrutv.features.videoteka;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.zenlera.domrutv.ui.fragments.showcase.FragmentViewState;

/**
 * Supplies a new FragmentViewState as the view state of VideotekaPresenter.
 */
public class VideotekaViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new FragmentViewState();
    }
}
