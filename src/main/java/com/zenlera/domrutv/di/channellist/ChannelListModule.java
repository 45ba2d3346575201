/*
 * Creates a new ChannelListPresenter, with no inputs, on each call.
 */
package com.zenlera.domrutv.di.channellist;

import com.zenlera.domrutv.features.channellist.ChannelListPresenter;

public abstract class ChannelListModule
{
    static ChannelListPresenter createChannelList()
    {
        return new ChannelListPresenter();
    }
}
