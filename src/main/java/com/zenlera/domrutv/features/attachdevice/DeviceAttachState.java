/*
 * Immutable result that the fragment renders. The status picks the texts; replaceCount is read
 * only for CAN_REPLACE. connected and plusAvailable are read only for NEED_SUBSCRIBE_PLUS.
 */
package com.zenlera.domrutv.features.attachdevice;

class DeviceAttachState {
    public enum AttachStatus {
        CAN_ATTACH,
        CAN_REPLACE,
        CANNOT_REPLACE,
        NEED_SUBSCRIBE_PLUS
    };

    private AttachStatus state;
    private int replaceCount;
    private boolean connected;
    private boolean plusAvailable;

    DeviceAttachState(AttachStatus state, int replaceCount, boolean connected, boolean plusAvailable) {
        this.state = state;
        this.replaceCount = replaceCount;
        this.connected = connected;
        this.plusAvailable = plusAvailable;
    }

    AttachStatus getState() {
        return state;
    }

    int getReplaceCount() {
        return replaceCount;
    }

    boolean isConnected() {
        return connected;
    }

    boolean isPlusAvailable() {
        return plusAvailable;
    }
}
