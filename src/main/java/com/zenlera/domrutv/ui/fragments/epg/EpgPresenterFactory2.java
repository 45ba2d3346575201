package com.zenlera.domrutv.ui.fragments.epg;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class EpgPresenterFactory2 extends m {
    /**
     * Hands out a new EpgFragmentViewProxy on every call; nothing is cached.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new EpgFragmentViewProxy();
    }
}
