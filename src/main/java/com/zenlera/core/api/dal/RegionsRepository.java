/*
 * Loads the region list from the API through the base Repository, converting the RxJava 2 call to
 * RxJava 1 and keeping only its domains.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Region;

import rx.Observable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class RegionsRepository extends Repository<Region.RegionsList> {

    @Override
    protected Observable<Region.RegionsList> loadFromNetwork() {
        return RxJavaInterop.toV1Observable(ErCore.api()
                .getRegions(), BackpressureStrategy.BUFFER)
                .map(p -> p.domains);
    }
}
