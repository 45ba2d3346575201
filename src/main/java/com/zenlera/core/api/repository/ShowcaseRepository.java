/*
 * Supplies CachedRepository2 with showcases from the middleware. As a side effect, it hands the
 * assets of each response to the movie repository's cache.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Showcase;
import com.zenlera.core.api.data.service.HeartbeatService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;

public class ShowcaseRepository extends CachedRepository2<Showcase.Showcases> implements HeartbeatService {

	private MiddleWareService middleWare;

	public ShowcaseRepository(Storage storage, MiddleWareService middleWare) {
		super(storage);
		this.middleWare = middleWare;
	}

	@Override
	protected Observable<Optional<Showcase.Showcases>> fetchFromNetwork() {
		return middleWare.getShowcases()
				.doOnNext(ShowcaseRepository::cacheShowcaseAssets)
				.map(Optional::ofNullable);
	}

	private static void cacheShowcaseAssets(Showcase.Showcases showcases) throws Exception {
		// Passes only the values of the showcase_assets map, and looks up the sync manager through
		// CoreClient on each call.
		CoreClient.getSyncManagerInstance().getMovieRepo().cacheMovies(showcases.showcase_assets.values());
	}

	@Override
	protected Class<Showcase.Showcases> getDataClass() {
		return Showcase.Showcases.class;
	}
}
