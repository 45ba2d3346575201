/*
 * Models a subscriber contact, a phone or email entry with a confirmation status, and the contact
 * list the API returns. ContactsList filters by contact_type and finds entries through indexOf
 * with a probe Contact, so its lookups depend on equals, which matches on id or on contact_value.
 * The constructor sets the string fields to empty strings, and the probes keep those values in the
 * fields they leave unset.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;

public class Contact {

    public static class Contacts {
        public ContactsList contacts;
        public int result;
    }

    public static class ContactsList extends ArrayList<Contact> {
        /**
         * Keeps entries whose contact_type is mobile, in list order; each contact_type must be
         * non-null. getEmailsList does the same for email.
         */
        public ContactsList getPhonesList() {
            ContactsList phones = new ContactsList();

            for (Contact one : this) {
                if (one.contact_type.equals("mobile")) {
                    phones.add(one);
                }
            }

            return phones;
        }

        public ContactsList getEmailsList() {
            ContactsList emails = new ContactsList();

            for (Contact one : this) {
                if (one.contact_type.equals("email")) {
                    emails.add(one);
                }
            }

            return emails;
        }

        /**
         * The probe's contact_value is the empty string from the constructor, so a contact with an
         * empty value also matches; with id 7 the first contact having id 7 or value "" wins.
         */
        public int getIndexById(long id) {
            Contact object = new Contact();
            object.id = id;
            return this.indexOf(object);
        }

        /**
         * The probe's id stays 0, so a contact with id 0 also matches.
         */
        public int getIndexByValue(String phone) {
            Contact object = new Contact();
            object.contact_value = phone;
            return this.indexOf(object);
        }

        /**
         * When the id is absent, getIndexById gives -1 and get(-1) throws
         * IndexOutOfBoundsException, so the id must be present.
         */
        public Contact getContactById(int id) {
            return get(getIndexById(id));
        }

        public void dump(String title) {
            Logger.d(title, "contacts count: " + size());
            for (Contact one : this) {
                one.dump();
            }
        }
    }


    public long id;
    public String status;
    public String contact_type;
    public String contact_value;

    public Contact() {
        status = "";
        contact_type = "";
        contact_value = "";
    }

    public void dump() {
        Logger.d("contact info", "id: " + id + " | type: " + contact_type + " | value: " + contact_value + " | status: " + status);
    }

    /**
     * True only for the exact status confirmed; status must be non-null.
     */
    public boolean isConfirmed() {
        return status.equals("confirmed") ? true : false;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof Contact) {
            if (id == ((Contact) object).id) {
                result = true;
            } else if (contact_value.equals(((Contact) object).contact_value)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * mobile is the only type counted as a phone, the same test getPhonesList uses.
     */
    public boolean isPhone() {
        return (contact_type.equals("mobile")) ? true : false;
    }
}
