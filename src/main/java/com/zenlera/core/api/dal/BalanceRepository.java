/*
 * Supplies the user's balance from the billing API when logged in, and a freshly constructed
 * Balance when logged out, via AuthorizedRepository's login check.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Balance;

import rx.Observable;

public class BalanceRepository extends AuthorizedRepository<Balance> {

    public BalanceRepository(AuthManager auth) {
        super(auth);
    }

    @Override
    protected Balance getEmptyData() {
        return new Balance();
    }

    @Override
    protected Observable<Balance> loadFromNetworkAuthorized() {
        return ErCore.billingApi().getBalance();
    }
}
