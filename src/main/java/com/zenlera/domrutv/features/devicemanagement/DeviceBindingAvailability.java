/*
 * Pairs a WatchEverywhereState with an availability flag; the constructor sets both and only the
 * two getters read them.
 */
package com.zenlera.domrutv.features.devicemanagement;

class DeviceBindingAvailability {
    private boolean available;
    private WatchEverywhereState state;

    /**
     * Stores both values as given, with no null check on state.
     */
    DeviceBindingAvailability(WatchEverywhereState state, boolean available) {
        this.state = state;
        this.available = available;
    }

    WatchEverywhereState getState() {
        return this.state;
    }

    boolean getAvailable() {
        return this.available;
    }

    public enum WatchEverywhereState {
        WATCH_EVERYWHERE_NOT_CONNECTED_MAX_REACHED,
        WATCH_EVERYWHERE_CONNECTED_MAX_REACHED,
        MAX_NOT_REACHED
    }
}
