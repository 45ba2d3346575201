/*
 * Exposes the catchup status fetched from the billing API, unwrapped to its status field, and lets
 * callers activate or deactivate catchup; each activate or deactivate result triggers update() on
 * this repository.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.Status;

import rx.Observable;

public class CatchupRepository extends AuthorizedRepository<Status> {

    public CatchupRepository(AuthManager auth) {
        super(auth);
    }

    @Override
    protected Status getEmptyData() {
        return new Status();
    }

    @Override
    protected Observable<Status> loadFromNetworkAuthorized() {
        return ErCore.billingApi()
                .getCatchupStatus()
                .map(statusResult -> statusResult.status);
    }

    /**
     * update() runs once for each emitted result, before subscribers receive it, and only when the
     * returned Observable is subscribed.
     */
    public Observable<Result> activate() {
        return ErCore.billingApi()
                .catchupActivate()
                .doOnNext(result -> update());
    }

    public Observable<Result> deactivate() {
        return ErCore.billingApi()
                .catchupDeactivate()
                .doOnNext(result -> update());
    }
}
