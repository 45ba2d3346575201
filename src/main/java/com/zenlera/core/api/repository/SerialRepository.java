/*
 * Serves single series by id from an in-memory LRU cache; on a miss it makes a details request and
 * caches the result. storeVod puts a series into the cache and pushes it on changes, which
 * getFavoriteVod joins after the first lookup to keep watchers current. updateVodState edits a
 * cached series in place and pushes nothing.
 */
package com.zenlera.core.api.repository;

import android.util.LruCache;

import com.annimon.stream.Optional;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.data.service.VodService;
import com.zenlera.core.api.response.typed.DetailResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Caches single series by id. The list-style get and fetchFromNetwork always throw, so callers
 * must use the per-id methods.
 */
public class SerialRepository extends CachedRepository<List<Series>> implements VodService {

	private NewMiddleWareService newMiddleWare;
	/**
	 * Holds 1024 entries, since the default LruCache sizeOf counts each entry as one; past that,
	 * the least recently used series is evicted.
	 */
	private LruCache<Long, Series> cache = new LruCache<>(1024);
	private Subject<Series> changes = BehaviorSubject.create();

	public SerialRepository(NewMiddleWareService newMiddleWare) {
		this.newMiddleWare = newMiddleWare;
	}

	@Override
	protected Observable<Optional<List<Series>>> fetchFromNetwork() {
		throw new RuntimeException("Not implemented, use other public methods");
	}

	@Override
	public Observable<Optional<List<Series>>> get() {
		throw new RuntimeException("Not implemented, use other public methods");
	}

	@Override
	public Observable<Series> getVod(final long itemId) {
		Series series = cache.get(itemId);
		if (series != null) {
			return Observable.just(series);
		}
		return newMiddleWare.getDetails(ContentType.SERIAL.toString(), itemId)
				.map(SerialRepository::extractShowcaseGroup)
				.map(SerialRepository::extractFirstItem)
				.cast(Series.class)
				.doOnNext(serial -> cacheSerial(itemId, serial));
	}

	private static ShowcaseGroup extractShowcaseGroup(DetailResponse detailResponse) throws Exception {
		return detailResponse.data;
	}

	private static ContentBase extractFirstItem(ShowcaseGroup showcaseGroup) throws Exception {
		// Takes the first item of the first showcase; the later cast to Series emits a
		// ClassCastException if that item is another content type.
		return showcaseGroup.showcases.get(0).items.get(0);
	}

	private void cacheSerial(long itemId, Series series) throws Exception {
		cache.put(itemId, series);
	}

	@Override
	public Observable<Series> getFavoriteVod(final long serialId) {
		// The lookup comes first, then stored changes. changes is a BehaviorSubject shared by all
		// ids, so it replays the last stored series of any id, and the filter keeps only this id.
		// distinctUntilChanged drops a series equal to the one before it.
		return changes.startWith(getVod(serialId))
				.distinctUntilChanged()
				.filter(series -> series.id == serialId);
	}

	@Override
	public void updateVodState(final long serialId, Showcase2 block) {
		Series series = cache.get(serialId);
		if (series == null) {
			return;
		}
		series.replaceBlock(block);
	}

	@Override
	public void storeVod(Series series) {
		cache.put(series.id, series);
		changes.onNext(series);
	}
}
