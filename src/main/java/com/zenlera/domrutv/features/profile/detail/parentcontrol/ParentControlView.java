/*
 * Callbacks ParentControlPresenter uses to push loaded parent control data to the screen; the
 * fragment expects setParentControl before updateControls.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ParentControlLevels;
import com.zenlera.domrutv.ui.base.BaseView;

import java.util.ArrayList;

public interface ParentControlView extends BaseView {
    void setParentControl(ParentControl parentControl);

    void updateControls();

    /**
     * defaultValue is a spinner position, 0 when the saved level id is not among the levels.
     */
    void setParentControlLevels(ParentControlLevels levelList, int defaultValue);

    void setBlockedChannelsState(boolean isEnabled);

    void showBlockedChannelsDialog(Channel.ChannelsList channelList,
            final ArrayList<Channel.SelectedChannelInfo> infoList);
}
