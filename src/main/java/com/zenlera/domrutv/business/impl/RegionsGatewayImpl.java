/*
 * Exposes the region list from the region service as an Optional stream for region selection.
 */
package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.RegionGateway;

import io.reactivex.Observable;

public class RegionsGatewayImpl extends BusinessBase implements RegionGateway {
    private final RegionService regionService;

    public RegionsGatewayImpl(RegionService regionService) {
        this.regionService = regionService;
    }

    @Override
    public Observable<Optional<Region.RegionsList>> loadRegions() {
        // An empty Optional is passed through for the caller to handle.
        return regionService.get();
    }

}
