/*
 * Loads the billing STB device list through AuthorizedRepository, which calls the billing API only
 * when a user is logged in.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.BillingStb;

import rx.Observable;
import rx.functions.Func1;

public class BillingStbsRepository extends AuthorizedRepository<BillingStb.BilingStbList> {
    public BillingStbsRepository(AuthManager auth) {
        super(auth);
    }

    @Override
    protected BillingStb.BilingStbList getEmptyData() {
        // Logged-out users receive a new, empty list object on each load.
        return new BillingStb.BilingStbList();
    }

    @Override
    protected Observable<BillingStb.BilingStbList> loadFromNetworkAuthorized() {
        return ErCore.billingApi().requestBillingStbs()
            .map(new Func1<BillingStb.BillingStbsResult, BillingStb.BilingStbList>() {
                @Override
                public BillingStb.BilingStbList call(BillingStb.BillingStbsResult stbs) {
                    // Only the devices list of the response is passed on; the rest of the result
                    // is dropped.
                    return stbs.devices;
                }
            });
    }
}
