package com.zenlera.domrutv.player.playerfragment;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class PlayerPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new proxy on every call; nothing is cached here.
        return new PlayerViewProxy();
    }
}
