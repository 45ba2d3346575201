package com.zenlera.domrutv.ui.fragments.tvchannels;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class TvChannelsPresenterProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new TvChannelsViewState();
    }
}
