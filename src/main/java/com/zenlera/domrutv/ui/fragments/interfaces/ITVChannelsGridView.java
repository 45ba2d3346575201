/*
 * Channel grid view contract: it receives channels with a sort flag, plus requests to start login,
 * show a server error, launch a channel stream with a password, or show a package.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Package;
import com.zenlera.domrutv.IBaseView;

import java.util.ArrayList;

public interface ITVChannelsGridView extends IBaseView {
    void setChannels(ArrayList<Channel> channels, boolean sort);
    void setPosition(int pos);
    void startLoginActivity();
    void showServerError();
    void executeStreamIntent(Channel channel, String password);
    void showChannelPackage(Package channelPackage);
}
