package com.zenlera.domrutv.features.channellist;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class ChannelListViewStateProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new ChannelListViewState();
    }
}
