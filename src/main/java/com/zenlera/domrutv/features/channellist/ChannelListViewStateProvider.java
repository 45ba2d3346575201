/*
 * Gives the framework a new ChannelListViewState for this view, so view calls go through the
 * recording view state rather than straight to the dialog.
 */
package com.zenlera.domrutv.features.channellist;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ChannelListViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ChannelListViewState();
    }
}
