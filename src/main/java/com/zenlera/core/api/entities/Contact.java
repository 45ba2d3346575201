/*
 * Models a contact (a phone number or an email) as the API returns it, plus a cached wrapper and a
 * list type for filtering contacts. Type and status are matched by exact string comparison against
 * the private constants, so any other or differently cased value counts as neither phone, email
 * nor confirmed. Contacts pairs the parsed list with a one-hour Lifetime. Each ContactsList filter
 * builds a new list and leaves the source unchanged.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Contact implements Serializable {
    private static final String CONTACT_TYPE_MOBILE = "mobile";
    private static final String CONTACT_TYPE_EMAIL = "email";
    private static final String CONTACT_STATUS_CONFIRMED = "confirmed";
    private static final int MOBILE_NUMBER_LENGTH = 11;

    /**
     * Fields default to empty strings so that isConfirmed, isPhone and format can call methods on
     * them when the JSON omits a key.
     */
    public String status = "";
    @SerializedName("contact_value")
    public String value = "";
    @SerializedName("contact_type")
    String type = "";
    public long id;

    public boolean isConfirmed() {
        return status.equals(CONTACT_STATUS_CONFIRMED);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Contact) {
            // Contacts are equal when either the ids or the values match, so the same value under
            // a different id still counts as equal.
            return id == ((Contact) o).id || value.equals(((Contact) o).value);
        } else {
            return false;
        }
    }

    public boolean isPhone() {
        return type.equals(CONTACT_TYPE_MOBILE);
    }

    public String format() {
        // Only a mobile value of exactly 11 characters is reformatted; emails, empty values and
        // other lengths are returned unchanged.
        if (!CONTACT_TYPE_MOBILE.equals(type)
                || TextUtils.isEmpty(value)
                || value.length() != MOBILE_NUMBER_LENGTH) {
            return value;
        }

        // The value is split at 1, 4, 7 and 9, so "79161234567" becomes "+7 (916) 123-45-67".
        return String.format("+%c (%s) %s-%s-%s",
                value.charAt(0), value.substring(1, 4), value.substring(4, 7), value.substring(7, 9), value.substring(9, 11));
    }

    public static class Contacts implements Expireable, Serializable {
        public int result;
        public ContactsList contacts;

        /**
         * The Lifetime starts counting when this object is created, using the default one-hour
         * TTL, and Java serialization keeps its timestamp.
         */
        final Lifetime lifetime = new Lifetime();

        @Override
        public boolean expired() {
            return lifetime.expired();
        }

        @Override
        public boolean stale() {
            return lifetime.stale();
        }

        @Override
        public void expire() {
            lifetime.expire();
        }

        @Override
        public String toString() {
            // Returns null when the list is absent, otherwise the contact values joined by "; ".
            if (contacts != null) {
                return TextUtils.join("; ", Stream.of(contacts).map(contact -> contact.value).collect(Collectors.toList()));
            } else {
                return null;
            }
        }
    }

    public static class ContactsList extends ArrayList<Contact> implements Serializable {
        /**
         * Applies the same type test as isPhone, but reads the field directly.
         */
        public ContactsList getPhonesList() {
            ContactsList phones = new ContactsList();
            for (Contact c : this) {
                if (c.type.equals(CONTACT_TYPE_MOBILE)) {
                    phones.add(c);
                }
            }

            return phones;
        }

        public ContactsList getEmailsList() {
            ContactsList emails = new ContactsList();
            for (Contact c : this) {
                if (c.type.equals(CONTACT_TYPE_EMAIL)) {
                    emails.add(c);
                }
            }

            return emails;
        }

        public ContactsList getConfirmedList() {
            ContactsList confirmed = new ContactsList();
            for (Contact c : this) {
                if (c.isConfirmed()) {
                    confirmed.add(c);
                }
            }

            return confirmed;
        }
    }
}
