/*
 * Declares a synchronous login check plus account loads and contact removals through
 * io.reactivex.Observable: the balance and contact list come wrapped in
 * com.annimon.stream.Optional, names as plain strings, and removals take a numeric contact id.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.Result;

public interface BalanceGateway {

    boolean isLoggedIn();

    io.reactivex.Observable<com.annimon.stream.Optional<Balance>> loadBalance();

    io.reactivex.Observable<Result> removeEmail(long contactId);

    io.reactivex.Observable<Result> removePhone(long contactId);

    io.reactivex.Observable<com.annimon.stream.Optional<Contact.Contacts>> loadContactList();

    io.reactivex.Observable<String> loadFullName();

    io.reactivex.Observable<String> loadUserName();

}
