package com.zenlera.core.api.dal;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Region;

import rx.Observable;

/**
 * Loaded without login; the response's domains field is the cached data.
 */
public class RegionsRepository extends Repository<Region.RegionsList> {

    @Override
    protected Observable<Region.RegionsList> loadFromNetwork() {
        return ErCore.api()
                .getRegions()
                .map(p -> p.domains);
    }
}
