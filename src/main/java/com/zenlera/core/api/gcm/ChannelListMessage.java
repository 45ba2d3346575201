/*
 * Push event names for channel-list changes, each built from a shared prefix, plus a message class
 * typed to this payload.
 */
package com.zenlera.core.api.gcm;

public class ChannelListMessage {

    public static final String GCM_EVENT_PREFIX = "channel_lists.";

    public static final String EDIT = GCM_EVENT_PREFIX + "channel";
    /**
     * Prefix plus suffix, e.g. "channel_lists." + "add" gives "channel_lists.add".
     */
    public static final String ADD = GCM_EVENT_PREFIX + "add";
    public static final String REMOVE = GCM_EVENT_PREFIX + "remove";
    public static final String UPDATE = GCM_EVENT_PREFIX + "update";

    public static class ChannelListGcmMessage extends GcmMessage<ChannelListMessage> {

    }
}
