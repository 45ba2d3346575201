/*
 * Payload of a contact push event carrying an email and a contact id, with its event name and
 * typed message class.
 */
package com.zenlera.core.api.gcm;

public class ContactMsg {
    public static final String GCM_EVENT_PREFIX = "contact.";
    public static final String emailAdded = GCM_EVENT_PREFIX + "email.added.unconfirmed";

    String email;
    long contactId;

    public static class GcmContactMsg extends GcmMessage<ContactMsg> {
    }
}
