/*
 * Loads regions from the region service, runs them through the shared item transformer, removes
 * region 239 and wraps the remaining regions in a new RegionsList for subscribers.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.core.api.entities.Region;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.domrutv.business.BusinessBase;

import io.reactivex.Observable;

import java.util.List;

public class RegionRepository extends BusinessBase implements com.zenlera.domrutv.business.gateway.RegionRepository {

    private final RegionService api;

    public RegionRepository(RegionService api) {
        this.api = api;
    }

    @Override
    public Observable<Region.RegionsList> loadRegionsCached() {
        return api.get()
                .compose(PlayerRxTransformers::itemTransformer)
                .map(RegionRepository::filterRegions)
                .map(Region.RegionsList::new);
    }

    /**
     * Keeps the remaining regions in their original order and returns them as a raw List, which
     * the last map step turns back into a RegionsList.
     */
    private static List filterRegions(Region.RegionsList list) throws Exception {
        return com.annimon.stream.Stream.of(list)
                .filter(RegionRepository::isAvailable)
                .collect(com.annimon.stream.Collectors.toList());
    }

    // The region with id 239 is left out of the list.
    private static boolean isAvailable(Region region) {
        return region.id != 239;
    }
}
