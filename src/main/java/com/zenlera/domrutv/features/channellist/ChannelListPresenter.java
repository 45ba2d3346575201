/*
 * Presenter for the channel list dialog; it sends a channel list and a selected URN to its view
 * state, which passes them on to any attached view.
 */
package com.zenlera.domrutv.features.channellist;

import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

import java.util.List;

public class ChannelListPresenter extends BasePresenter<ChannelListView> {
    @Override
    protected String getTag() {
        return "NewChannelListDialogPresenter";
    }

    public void showChannelLists(List<NavigationLink> channels, String selectedUrn) {
        getViewState().showChannelLists(channels, selectedUrn);
    }
}
