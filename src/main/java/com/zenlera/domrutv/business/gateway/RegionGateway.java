/*
 * Declares one region list load wrapped in com.annimon.stream.Optional.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Region;

public interface RegionGateway {

    io.reactivex.Observable<com.annimon.stream.Optional<Region.RegionsList>> loadRegions();
}
