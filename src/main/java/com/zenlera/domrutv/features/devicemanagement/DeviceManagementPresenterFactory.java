package com.zenlera.domrutv.features.devicemanagement;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Creates a new presenter instance on each call.
 */
public class DeviceManagementPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new DeviceManagementPresenter2();
    }
}
