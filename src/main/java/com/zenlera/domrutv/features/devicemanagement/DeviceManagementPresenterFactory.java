/*
 * Supplies the MVP framework with a new DeviceManagementPresenter2 view-state instance on every
 * call.
 */
package com.zenlera.domrutv.features.devicemanagement;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class DeviceManagementPresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new DeviceManagementPresenter2();
    }
}
