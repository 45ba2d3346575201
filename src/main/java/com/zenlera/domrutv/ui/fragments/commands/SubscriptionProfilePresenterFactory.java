/*
 * Gives the Moxy framework a new ShowcaseViewProxy every time it asks for a view state.
 */
package com.zenlera.domrutv.ui.fragments.commands;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SubscriptionProfilePresenterFactory extends ViewStateProvider {


    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ShowcaseViewProxy();
    }


}
