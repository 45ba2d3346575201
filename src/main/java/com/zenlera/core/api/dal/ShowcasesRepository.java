/*
 * Supplies the showcase list to the cached repository by loading it from the API, converted from
 * RxJava 2 to RxJava 1, and keeping only its metadata. The tile and banner lookups resolve a label
 * to a showcase id from that list and then call the API for that id. A label that is not found (id
 * -1) becomes an IllegalArgumentException delivered on the main thread.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Banner;
import com.zenlera.core.api.entities.Showcase;
import com.zenlera.core.api.entities.Tile;
import com.zenlera.core.utils.cache.ICache;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

@Deprecated
public class ShowcasesRepository extends CachedRepository<Showcase.ShowcasesList> {

    public ShowcasesRepository(ICache cache) {
        super(cache);
    }

    @Override
    protected Class<Showcase.ShowcasesList> getDataClass() {
        return Showcase.ShowcasesList.class;
    }

    @Override
    protected Observable<Showcase.ShowcasesList> loadFromNetwork() {
        // BUFFER keeps every item the RxJava 2 source emits while the RxJava 1 side is slow.
        return RxJavaInterop.toV1Observable(ErCore.api().getShowcases(), BackpressureStrategy.BUFFER)
                .map(showcases -> showcases.showcase_meta);
    }

    /**
     * getData returns the subject, so every new showcase list emission starts another tile
     * request, and flatMap merges all of their results.
     */
    public Observable<Tile.Tiles> getTilesForShowcaseLabel(String label) {
        return getData()
                .map(showcases -> showcases.getShowcaseIdByLabel(label))
                .flatMap(showcaseId -> showcaseId != -1
                        ? RxJavaInterop.toV1Observable(ErCore.api().getTilesForShowcase(showcaseId), BackpressureStrategy.BUFFER)
                        : Observable.<Tile.Tiles>error( new IllegalArgumentException( "no such showcase label " + label ) )
                                .observeOn( AndroidSchedulers.mainThread() ));
    }

    public Observable<List<Banner>> getBannersForShowcaseLabel(String label) {
        return getData()
                .flatMap(showcases -> {
                    final long showcase_id = showcases.getShowcaseIdByLabel(label);

                    if ( showcase_id != -1 ) {
                        return RxJavaInterop.toV1Observable(ErCore.api()
                                .requestBanners( showcase_id ), BackpressureStrategy.BUFFER)
                                .retry( 2 )
                                .map( banners -> banners.collection );
                    } else {
                        return Observable.<List<Banner>>error( new IllegalArgumentException( "no such showcase label " + label ) )
                                .observeOn( AndroidSchedulers.mainThread() );
                    }
                });
    }
}
