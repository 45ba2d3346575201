package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.entities.Contact;
import com.zenlera.core.api.entities.Result;

public interface BalanceGateway {

    /**
     * Answers directly, separately from the loadBalance call.
     */
    boolean isBalanceLoaded();

    io.reactivex.p<com.a.a.f<Balance>> loadBalance();

    /**
     * Amounts are primitive longs. Their unit is not fixed by this interface.
     */
    io.reactivex.p<Result> applyBonus(long amount);

    io.reactivex.p<Result> makePayment(long amount);

    io.reactivex.p<com.a.a.f<Contact.Contacts>> loadContactList();

    io.reactivex.p<String> loadAccountNumber();

    io.reactivex.p<String> loadCurrency();

}
