/*
 * Writes the given presenter straight into the fragment's package-private presenter field.
 */
package com.zenlera.domrutv.features.devicemanagement;

public final class DevManPresenterInjector {
    public static void setPresenter(DevManFragment target, DeviceManagementPresenter presenter) {
        target.presenter = presenter;
    }
}
