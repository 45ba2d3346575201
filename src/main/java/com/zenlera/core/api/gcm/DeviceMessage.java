/*
 * Push event names for device binding changes and a payload carrying the device's extid, plus a
 * typed message class.
 */
package com.zenlera.core.api.gcm;

public class DeviceMessage {

    public static final String GCM_EVENT_PREFIX = "er.multiscreen.device.";

    /**
     * Resolves to "er.multiscreen.device.bound"; the other two names follow the same pattern.
     */
    public static final String BOUND = GCM_EVENT_PREFIX + "bound";
    public static final String RENAMED = GCM_EVENT_PREFIX + "renamed";
    public static final String UN_BOUND = GCM_EVENT_PREFIX + "unbound";

    String extid;

    public static class DeviceGcmMessage extends GcmMessage<DeviceMessage>{

    }
}
