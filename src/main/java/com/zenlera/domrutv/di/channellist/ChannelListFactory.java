/*
 * Builds a ChannelListPresenter with no dependencies. get() passes through the static proxy to
 * provideChannelList, which calls ChannelListModule.createChannelList and rejects a null result.
 */
package com.zenlera.domrutv.di.channellist;

import com.zenlera.domrutv.features.channellist.ChannelListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelListFactory implements Factory
{
    private static final ChannelListFactory INSTANCE = new ChannelListFactory();

    @Override
    public ChannelListPresenter get()
    {
        return proxyProvideChannelList();
    }

    public static ChannelListPresenter proxyProvideChannelList()
    {
        return provideChannelList();
    }

    public static ChannelListPresenter provideChannelList()
    {
        // A null from createChannelList makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(ChannelListModule.createChannelList(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
