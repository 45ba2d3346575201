/*
 * Caches the origins list and loads it from the origins endpoint through RxJava interop.
 * getBlocking returns the first emitted list synchronously and blocks the calling thread until
 * getData() emits.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Origin;
import com.zenlera.core.utils.cache.ICache;

import java.util.List;

import rx.Observable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class OriginsRepository extends CachedRepository<Origin.Origins> {
    public List<Origin> getBlocking() {
        // Rx1 first() throws if the stream completes without emitting, and any stream error is
        // rethrown to the caller.
        return getData().first().toBlocking().first().origins;
    }

    public OriginsRepository(ICache cache) {
        super(cache);
    }

    @Override
    protected Observable<Origin.Origins> loadFromNetwork() {
        return RxJavaInterop.toV1Observable(ErCore.api().getOrigins(), BackpressureStrategy.BUFFER);
    }

    @Override
    protected Class<Origin.Origins> getDataClass() {
        return Origin.Origins.class;
    }
}
