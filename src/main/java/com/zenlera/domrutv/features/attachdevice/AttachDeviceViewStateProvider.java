package com.zenlera.domrutv.features.attachdevice;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Supplies the view state for this screen. Every a() call returns a new AttachDeviceViewState.
 */
public class AttachDeviceViewStateProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new AttachDeviceViewState();
    }
}
