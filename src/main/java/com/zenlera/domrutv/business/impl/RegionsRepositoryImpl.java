/*
 * Serves the region list as an Optional stream through the RegionListGateway interface, delegating
 * to the region service.
 */
package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.RegionListGateway;

import io.reactivex.Observable;

public class RegionsRepositoryImpl extends BusinessBase implements RegionListGateway {
    private final RegionService regionService;

    public RegionsRepositoryImpl(RegionService regionService) {
        this.regionService = regionService;
    }

    @Override
    public Observable<Optional<Region.RegionsList>> loadRegionList() {
        // Reads the same regionService.get() stream as RegionsGatewayImpl.loadRegions.
        return regionService.get();
    }
}
