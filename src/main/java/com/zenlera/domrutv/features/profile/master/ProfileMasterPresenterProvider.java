package com.zenlera.domrutv.features.profile.master;

public class ProfileMasterPresenterProvider extends com.b.a.m {
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new ProfileMasterViewBroadcaster();
    }
}
