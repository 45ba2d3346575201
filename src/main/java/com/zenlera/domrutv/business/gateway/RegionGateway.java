package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Region;

public interface RegionGateway {

    /**
     * Same return type as RegionListGateway.loadRegionList.
     */
    io.reactivex.p<com.a.a.f<Region.RegionsList>> loadRegions();
}
