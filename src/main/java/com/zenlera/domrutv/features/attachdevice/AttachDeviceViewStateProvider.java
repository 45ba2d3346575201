package com.zenlera.domrutv.features.attachdevice;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Supplies the view state for this screen. Every getViewState() call returns a new
 * AttachDeviceViewState.
 */
public class AttachDeviceViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new AttachDeviceViewState();
    }
}
