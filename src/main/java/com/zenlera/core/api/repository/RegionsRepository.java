/*
 * Supplies CachedRepository2 with the region list: fetchFromNetwork requests regions from the
 * middleware and unwraps their domains field, and getDataClass reports the list class.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Region;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;

public class RegionsRepository extends CachedRepository2<Region.RegionsList> implements RegionService {

	private MiddleWareService middleWare;

	public RegionsRepository(Storage storage, MiddleWareService middleWare) {
		super(storage);
		this.middleWare = middleWare;
	}

	@Override
	protected Observable<Optional<Region.RegionsList>> fetchFromNetwork() {
		// A null domains field becomes Optional.empty() rather than an error.
		return middleWare.getRegions()
				.map(RegionsRepository::extractRegions)
				.map(Optional::ofNullable);
	}

	private static Region.RegionsList extractRegions(Region.Regions regions) throws Exception {
		return regions.domains;
	}

	@Override
	protected Class<Region.RegionsList> getDataClass() {
		return Region.RegionsList.class;
	}
}
