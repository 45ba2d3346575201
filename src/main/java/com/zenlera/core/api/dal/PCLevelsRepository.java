/*
 * Supplies parental-control level data through the authorized cached repository base, fetching it
 * from the core API when a network load is needed.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.ParentControlLevels;
import com.zenlera.core.utils.cache.ICache;

import rx.Observable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class PCLevelsRepository extends AuthorizedCachedRepository<ParentControlLevels> {
    public PCLevelsRepository(AuthManager auth, ICache cache) {
        super(auth, cache);
    }

    @Override
    protected ParentControlLevels getEmptyData() {
        // No placeholder object is built here; the base class receives null as this type's empty
        // data.
        return null;
    }

    @Override
    protected Observable<ParentControlLevels> loadFromNetworkAuthorized() {
        // Bridges the RxJava 2 result to an RxJava 1 Observable, buffering items if downstream
        // lags.
        return RxJavaInterop.toV1Observable(ErCore.api().getPcLevels(), BackpressureStrategy.BUFFER);
    }

    @Override
    protected Class<ParentControlLevels> getDataClass() {
        return ParentControlLevels.class;
    }
}
