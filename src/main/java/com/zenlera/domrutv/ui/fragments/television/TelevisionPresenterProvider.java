/*
 * Gives the MVP library a new FragmentViewState each time getViewState is called; nothing is
 * cached.
 */
package com.zenlera.domrutv.ui.fragments.television;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.zenlera.domrutv.ui.fragments.showcase.FragmentViewState;

public class TelevisionPresenterProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new FragmentViewState();
    }
}
