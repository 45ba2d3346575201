/*
 * Callback giving a chosen region's id and its position in the list.
 */
package com.zenlera.domrutv.features.passwordrecovery;

public interface RegionSelectionListener {
    void onRegionSelected(String regionId, int index);
}
