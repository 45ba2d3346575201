/*
 * Push event names for turning multiscreen on and off, plus a typed message class.
 */
package com.zenlera.core.api.gcm;

public class MultiscreenStatusMessage {

    public static final String GCM_EVENT_PREFIX = "er.multiscreen.";

    /**
     * Resolves to "er.multiscreen.enabled"; the disabled name uses the same prefix.
     */
    public static final String MULTISCREEN_ENABLED = GCM_EVENT_PREFIX + "enabled";
    public static final String MULTISCREEN_DISABLED = GCM_EVENT_PREFIX + "disabled";

    public static class MultiscreenStatusGcmMessage extends GcmMessage<MultiscreenStatusMessage> {

    }
}
