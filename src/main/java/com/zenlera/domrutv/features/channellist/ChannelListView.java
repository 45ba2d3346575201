/*
 * View contract for the channel list dialog: the DialogView calls plus one call that shows the
 * channels with the selected URN marked.
 */
package com.zenlera.domrutv.features.channellist;

import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

import java.util.List;

public interface ChannelListView extends DialogView {
    void showChannelLists(List<NavigationLink> channels, String selectedUrn);
}
