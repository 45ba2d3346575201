package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.bundle.PackageInfo2;
import com.zenlera.core.api.bundle.PackageList;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.RecordingGateway;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Resolves channel packages and their catalog details. Every lookup is chained onto CatalogService
 * streams, so any exception thrown in a step reaches subscribers as onError.
 */
public class ChannelShowcaseGatewayImpl extends BusinessBase implements RecordingGateway {
    private final CatalogService catalogService;
    private final PackageService packageService;

    public ChannelShowcaseGatewayImpl(CatalogService catalogService, PackageService packageService) {
        this.catalogService = catalogService;
        this.packageService = packageService;
    }

    @Override
    public Observable<ContentBase> loadRecordings(final long id) {
        // Each list emitted by fetchChannels() starts a new package lookup and a new details request. A
        // later emission does not cancel the earlier requests, because flatMap is used rather than
        // switchMap.
        return catalogService.fetchChannels()
                .flatMap(packageLists -> findChannelItem(id, packageLists))
                .flatMap(structure -> loadChannelDetails(structure));
    }

    private ObservableSource<PackageInfo2> findChannelItem(final long id, List<PackageList> packageLists) throws Exception {
        final Optional<PackageList> packageList = Stream.of(packageLists).filter(
                p -> matchesChannel(id, p)
        ).findFirst();

        // Falls back to fetching the package by id when isPresent() is false or the matched list has null
        // or no packages. This guard also keeps get(0) below from running on an empty list.
        if (!packageList.isPresent() || CollectionUtils.isNullOrEmpty(packageList.get().packages))
            return packageService.fetchPackage(id).map(PackageInfo2::new);

        final PackageList tvPackageList = packageList.get();

        // the package with this fixed id is preferred, otherwise the first one is used
        for (PackageInfo2 item : tvPackageList.packages) {
            if (item.id == 1247313) {
                return Observable.just(item);
            }
        }
        // Reached only when no package has the preferred id. The guard above ensures packages is
        // non-empty here.
        return Observable.just(tvPackageList.packages.get(0));
    }

    private static boolean matchesChannel(long id, PackageList value) {
        return value.id == id;
    }


    private ObservableSource<SeriesOffer> loadChannelDetails(PackageInfo2 packageInfo2) throws Exception {

        return catalogService.fetchProgramByKey(ContentType.CHANNEL_PACKAGE, packageInfo2.id)
                .map(showcaseGroup -> extractDetailsItem(showcaseGroup));

    }

    /**
     * An empty showcases list or a first element that is not a SeriesOffer throws here, and the
     * error ends the stream.
     */
    private static SeriesOffer extractDetailsItem(Optional<ShowcaseGroup> showcaseGroup) throws Exception {
        SeriesOffer item = (SeriesOffer) showcaseGroup.get().showcases.get(0).first();
        // children is nulled on the instance before it is emitted, so subscribers get the offer
        // without children.
        item.children = null;
        return item;
    }

    @Override
    public Observable<ContentBase> loadRecordingsFor(ContentType contentType, final long assetId) {
        // Reduces the group to its showcases, then to the first item of the first DETAILS block.
        return catalogService.fetchShowcaseItemDetails(contentType, assetId)
                .map(this::extractShowcaseItems)
                .map(this::findDetailsItem);
    }

    private List<Showcase2> extractShowcaseItems(Optional<ShowcaseGroup> showcaseGroup) {
        // When isPresent() is false, the empty list makes findDetailsItem throw, so the caller gets an
        // error rather than an empty result.
        return showcaseGroup.isPresent() ? showcaseGroup.get().showcases : Collections.<Showcase2>emptyList();
    }

    private ContentBase findDetailsItem(List<Showcase2> showcases) {
        for (Showcase2 showcase : showcases) {
            if (showcase.type == BlockType.DETAILS && !showcase.items.isEmpty()) {
                return showcase.items.get(0);
            }
        }
        // Thrown inside map, so it arrives at subscribers as onError instead of propagating to the
        // caller.
        throw new RuntimeException("ShowcaseBaseItem not found");
    }

}
