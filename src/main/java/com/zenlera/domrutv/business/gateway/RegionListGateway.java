package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Region;

public interface RegionListGateway {

    /**
     * Result type is Region.RegionsList inside com.annimon.stream.Optional, unlike
     * RegionRepository.loadRegionsCached.
     */
    io.reactivex.Observable<com.annimon.stream.Optional<Region.RegionsList>> loadRegionList();
}
