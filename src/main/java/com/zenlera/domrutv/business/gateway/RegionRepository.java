package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Region;

public interface RegionRepository {

    /**
     * Returns Region.RegionsList directly, without the com.annimon.stream.Optional type the other region gateways
     * use.
     */
    io.reactivex.Observable<Region.RegionsList> loadRegionsCached();
}
