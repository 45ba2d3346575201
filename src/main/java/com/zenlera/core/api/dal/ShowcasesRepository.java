package com.zenlera.core.api.dal;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Banner;
import com.zenlera.core.api.entities.Showcase;
import com.zenlera.core.api.entities.Tile;
import com.zenlera.core.utils.cache.ICache;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A cached list of showcases. Other lookups use it to resolve a label into a showcase id.
 */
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
        // The response is unwrapped so that only its collection is cached.
        return ErCore.api().getShowcases()
                .map(showcases -> showcases.collection);
    }

    public Observable<Tile.Tiles> getTilesForShowcaseLabel(String label) {
        // The subject can emit many times, and every emitted list starts a new tile request.
        return getData()
                .map(showcases -> showcases.getShowcaseByLabel(label))
                .flatMap(showcaseId -> ErCore.api().getTilesForShowcase(showcaseId));
    }

    public Observable<List<Banner>> getBannersForShowcaseLabel(String label) {
        return getData()
                .flatMap(showcases -> {
                    final long showcase_id = showcases.getShowcaseByLabel(label);

                    // -1 marks a label with no matching showcase, so an error is emitted instead
                    // of a request.
                    if ( showcase_id != -1 ) {
                        return ErCore.api()
                                .requestBanners( showcase_id )
                                .retry( 2 )
                                .map( banners -> banners.collection );
                    } else {
                        return Observable.<List<Banner>>error( new IllegalArgumentException( "no such showcase label " + label ) )
                                .observeOn( AndroidSchedulers.mainThread() );
                    }
                });
    }
}
