// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.ViewStateProvider:
// creates the view state of one presenter class.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class ViewStateProvider {

    public abstract MvpViewState<? extends MvpView> getViewState();
}
