/*
 * Keeps the user's list of billing set-top boxes in the disk-cached, login-aware repository:
 * logged-in users get the devices from the middleware response, and others get an empty list
 * object.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.BillingStbService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;

public class BillingStbRepository extends ObservingRepository<BillingStb.BilingStbList> implements BillingStbService {

    private MiddleWareService service;

    public BillingStbRepository(AuthService stateSource, Storage storage, MiddleWareService service) {
        super(stateSource, storage);
        this.service = service;
    }

    @Override
    protected Observable<Optional<BillingStb.BilingStbList>> fetchRemote() {
        return Observable.just(Optional.of(new BillingStb.BilingStbList()));
    }

    @Override
    protected Observable<BillingStb.BilingStbList> fetchRemoteData() {
        // The response wrapper is dropped here; only its devices field reaches the memory and disk
        // caches.
        return service.requestBillingStbs().map(result -> result.devices);
    }

    @Override
    protected Class<BillingStb.BilingStbList> getDataClass() {
        // Its class name forms the second half of the disk cache key.
        return BillingStb.BilingStbList.class;
    }
}
