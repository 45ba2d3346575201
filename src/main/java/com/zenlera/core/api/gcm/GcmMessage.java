/*
 * Generic envelope for push events: an event name, the raw source message and a typed payload,
 * which each message class subclasses with its own payload type.
 */
package com.zenlera.core.api.gcm;

public class GcmMessage<PayloadType> {

    public static final String TYPE = "GcmMessageType";
    public static final String SOURCE = "GcmMessageSource";

    public String name;
    public String sourceMessage;
    public PayloadType payload;
}
