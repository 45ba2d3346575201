package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.Result;

public interface BalanceGateway {

    /**
     * Answers directly, separately from the loadBalance call.
     */
    boolean isBalanceLoaded();

    io.reactivex.Observable<com.annimon.stream.Optional<Balance>> loadBalance();

    /**
     * Amounts are primitive longs. Their unit is not fixed by this interface.
     */
    io.reactivex.Observable<Result> applyBonus(long amount);

    io.reactivex.Observable<Result> makePayment(long amount);

    io.reactivex.Observable<com.annimon.stream.Optional<Contact.Contacts>> loadContactList();

    io.reactivex.Observable<String> loadAccountNumber();

    io.reactivex.Observable<String> loadCurrency();

}
