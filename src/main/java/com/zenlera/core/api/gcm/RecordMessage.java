/*
 * Recording-schedule push payload: add and cancel event names share one prefix, the body carries
 * recording_id, and the nested subclass types GcmMessage with it.
 */
package com.zenlera.core.api.gcm;

public class RecordMessage {
    public static final String GCM_EVENT_PREFIX = "rdvr.schedule."; //start with that

    public static final String RECORD_ADD= GCM_EVENT_PREFIX + "add";
    public static final String RECORD_CANCEL= GCM_EVENT_PREFIX + "cancel";

    public long recording_id;

    public static class RecordGcmMessage extends GcmMessage<RecordMessage> {}
}
