/*
 * Declares loading and saving recovery contacts for an account identified by a login and domain
 * pair.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.core.api.entities.Result;

public interface RecoveryGateway {

    io.reactivex.Observable<RecoveryContact.Contacts> loadContacts(String login, String domain);

    io.reactivex.Observable<Result> saveContacts(String login, String domain, RecoveryContact contacts);

}
