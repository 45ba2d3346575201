/*
 * Lists account recovery contacts returned under the contacts key, with ContactsList filters that
 * split them by contact_type.
 */
package com.zenlera.core.api.entities;

import java.util.ArrayList;

public class RecoveryContact {
    public long contact_id;
    public long agreement_id;
    public long agreement_number;
    public int contact_type; // 1 - Email, 2 - Phone
    public String row_text;

    public static class Contacts extends Result {
        public ContactsList contacts;
    }

    public static class ContactsList extends ArrayList<RecoveryContact> {
        /**
         * Returns a new list of the type 1 entries in their original order and leaves this list
         * untouched; an empty source gives an empty list.
         */
        public ContactsList getEmailContacts() {
            ContactsList result = new ContactsList();
            for (RecoveryContact contact : this) {
                if (contact.contact_type == 1) {
                    result.add(contact);
                }
            }

            return result;
        }

        /**
         * Same filter for type 2; contacts of any other type appear in neither result.
         */
        public ContactsList getPhoneContacts() {
            ContactsList result = new ContactsList();
            for (RecoveryContact contact : this) {
                if (contact.contact_type == 2) {
                    result.add(contact);
                }
            }

            return result;
        }
    }
}
