package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Region;

public interface RegionListGateway {

    /**
     * Result type is Region.RegionsList inside com.a.a.f, unlike
     * RegionRepository.loadRegionsCached.
     */
    io.reactivex.p<com.a.a.f<Region.RegionsList>> loadRegionList();
}
