/*
 * Loads content data for playback screens: packages, parental control, EPG and multiscreen status
 * come straight from their services. scheduleRecording runs a three-step pipeline: it fetches the
 * program's showcase group, turns it into a showcase list, and picks the first item of the first
 * usable details showcase. A missing group or a missing details block ends the stream with an
 * error, not an empty emission.
 */
package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.CustomListService;
import com.zenlera.core.api.data.service.EpgService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.ProgramGateway;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

public class ContentGatewayImpl extends BusinessBase implements ProgramGateway {
    private final ChannelService channelService;
    private final CustomListService customListService;
    private final PackageService packageService;
    private final AuthService authService;
    private final EpgService epgService;
    private final MultiscreenService multiscreenService;
    private final MovieAssetService movieAssetService;
    private final ParentControlService parentControlService;
    private final CatalogService catalogService;

    public ContentGatewayImpl(ChannelService channelService, CustomListService customListService, PackageService packageService, AuthService authService, EpgService epgService, MultiscreenService multiscreenService, MovieAssetService movieAssetService, ParentControlService parentControlService, CatalogService catalogService) {
        this.channelService = channelService;
        this.customListService = customListService;
        this.packageService = packageService;
        this.authService = authService;
        this.epgService = epgService;
        this.multiscreenService = multiscreenService;
        this.movieAssetService = movieAssetService;
        this.parentControlService = parentControlService;
        this.catalogService = catalogService;
    }

    @Override
    public Observable<ContentBase> scheduleRecording(ScheduleItem item, Content content) {
        return catalogService.fetchProgram(item, content.id)
                .map(showcaseGroup -> extractShowcaseItems(showcaseGroup))
                .map(items -> findDetailsItem(items));
    }

    @Override
    public Observable<Optional<Package.PackageList>> loadPackages() {
        return packageService.get();
    }

    @Override
    public Observable<Optional<ParentControl>> loadParentControl() {
        return parentControlService.get();
    }

    @Override
    public boolean isMultiscreenEnabled() {
        return authService.isFirstRun();
    }

    @Override
    public Observable<Optional<Epg.EpgList>> loadEpg(long id, long from, ArrayList<Long> periodSeconds) {
        return epgService.fetchEpg(id, from, periodSeconds);
    }

    @Override
    public Observable<Optional<MultiscreenStatus>> loadMultiscreenStatus() {
        return multiscreenService.get();
    }

    /**
     * Returns the group's own showcases list, not a copy.
     */
    private List<Showcase2> extractShowcaseItems(Optional<ShowcaseGroup> showcaseGroup) {
        // When isPresent() is false, an empty list is returned, and findDetailsItem then throws.
        return showcaseGroup.isPresent() ? showcaseGroup.get().showcases : Collections.<Showcase2>emptyList();
    }

    /**
     * Takes the first matching showcase, then its first item. For example, given [PROMO with 3
     * items, DETAILS with no items, DETAILS with items a and b], it skips the first two and
     * returns a.
     */
    private ContentBase findDetailsItem(List<Showcase2> showcases) {
        for (Showcase2 showcase : showcases) {
            // isNullOrEmpty lets a DETAILS block with a null items list be skipped rather than
            // throwing on get(0).
            if (showcase.type == BlockType.DETAILS && !CollectionUtils.isNullOrEmpty(showcase.items)) {
                return showcase.items.get(0);
            }
        }
        throw new RuntimeException("missing details showcase");
    }

}
