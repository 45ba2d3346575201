/*
 * Returns a new WatchEveryWhereViewBroadcaster on every call, to serve as the presenter's view
 * state.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class WatchEveryWherePresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new WatchEveryWhereViewBroadcaster();
    }
}
