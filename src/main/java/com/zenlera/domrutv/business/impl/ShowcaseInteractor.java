/*
 * Builds the showcase lists for main, home, channel-menu and content-detail requests by calling a
 * set of injected services and reshaping their reactive streams. Most methods pass a service
 * stream through PlayerRxTransformers.itemTransformer and then filter, expand or merge Showcase2
 * blocks. A block whose total exceeds its loaded items is filled by loadPages. loadPages fetches
 * the missing items in pages of 100 and appends them to that same Showcase2 object, so every
 * holder of the object sees the growth. Episode navigation and series lookups complete a season
 * block this way, save it through VodService and then read the stored series again.
 */
package com.zenlera.domrutv.business.impl;

import android.util.Pair;

import com.zenlera.core.api.data.service.AccountInfoService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.CatchupService;
import com.zenlera.core.api.data.service.ChannelInfoService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.ChannelStateService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.PageService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.data.service.StatusService;
import com.zenlera.core.api.data.service.VodService;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.model.state.ItemEstimate;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.ViewerReaction;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.HlsUtils;
import com.zenlera.core.utils.PageRequest;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.Readiness;
import com.zenlera.core.utils.ShowcaseUtils;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.core.utils.Triple;
import com.zenlera.domrutv.business.gateway.ContentGateway;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ContentGateway over several services.
 */
public class ShowcaseInteractor implements ContentGateway
{
    private final CatalogService catalogService;
    private final MovieAssetService movieAssetService;
    private final ChannelService channelService;
    private final PageService pageService;
    private final CatchupService catchupService;
    private final ChannelStateService channelStateService;
    private final PurchaseService purchaseService;
    private final VodService vodService;
    private final StatusService statusService;
    private final AccountInfoService accountInfoService;
    private final ChannelInfoService channelInfoService;

    public ShowcaseInteractor(CatalogService catalogService, 
            MovieAssetService movieAssetService,
            ChannelService channelService, 
            PageService pageService, 
            CatchupService catchupService, 
            ChannelStateService channelStateService, 
            PurchaseService purchaseService, 
            VodService vodService, 
            StatusService statusService, 
            AccountInfoService accountInfoService, 
            ChannelInfoService channelInfoService) {
        this.catalogService = catalogService;
        this.movieAssetService = movieAssetService;
        this.channelService = channelService;
        this.pageService = pageService;
        this.catchupService = catchupService;
        this.channelStateService = channelStateService;
        this.purchaseService = purchaseService;
        this.vodService = vodService;
        this.statusService = statusService;
        this.accountInfoService = accountInfoService;
        this.channelInfoService = channelInfoService;
    }

    @Override
    public Observable<ShowcaseGroup> getMainShowcases() {
        return catalogService.get()
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<ShowcaseGroup> getMainShowcasesPage(int page) {
        return catalogService.fetchPage(page)
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<List<Showcase2>> getContentShowcases(ContentType contentType, long id) {
        // Fetches the program's blocks and expands DETAILS content with nested showcases or loaded
        // seasons. It filters again because expansion can add blocks.
        return fetchShowcases(contentType, id)
                .flatMap(this::expandShowcases)
                .map(ShowcaseUtils::filterShowcases);
    }

    @Override
    public Observable<List<Showcase2>> getContentShowcasesWithoutDetails(ContentType contentType, long id) {
        // Runs the full pipeline, then drops every DETAILS block and filters once more.
        return getContentShowcases(contentType, id)
                .map(this::toChannelArrayList)
                .map(ShowcaseUtils::filterShowcases);
    }

    @Override
    public Observable<ContentBase> getContentDetails(ContentType contentType, long id) {
        // An absent Optional becomes an empty list, so findDetailsItem throws and the stream ends
        // with an error instead of emitting.
        return catalogService.fetchShowcaseItemDetails(contentType, id)
                .map(this::extractShowcaseItems)
                .map(this::findDetailsItem);
    }

    @Override
    public ArrayList<Showcase2> toChannelArrayList(List<Showcase2> showcases) {
        // Returns a fresh list even for null or empty input. Blocks keep their order and are added
        // as the same objects.
        ArrayList<Showcase2> result = new ArrayList<>();

        if (CollectionUtils.isNullOrEmpty(showcases))
            return result;

        for (Showcase2 showcase : showcases) {
            if (showcase.type != BlockType.DETAILS) {
                result.add(showcase);
            }
        }

        return result;
    }

    @Override
    public Observable<ShowcaseGroup> getSecondaryShowcases() {
        // Delegates with page 0, so both entry points share one pipeline.
        return getSecondaryShowcasesPage(0);
    }

    @Override
    public Observable<ShowcaseGroup> getSecondaryShowcasesPage(int page) {
        return catalogService.fetchLivePage(page)
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<ShowcaseGroup> getChannelShowcases() {
        return pageService.get()
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<ShowcaseGroup> getChannelShowcasesPage(int page) {
        return pageService.fetchPage(page)
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<Showcase2> loadShowcase(String showcaseId, String query, int page) {
        // The caller's page is the first PageRequest argument and 1 the third, unlike loadPage,
        // which passes the item count first and the page number third.
        return catalogService.fetchShowcase(showcaseId, query, new PageRequest(page, 100, 1))
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Observable<List<Showcase2>> getHomeShowcases() {
        // Steps run in order: copy the group with filtered showcases, take its list, filter the
        // items inside each showcase, then drop showcases left empty. Dropping empties last also
        // catches blocks emptied by the item filter.
        return purchaseService.get()
                .compose(PlayerRxTransformers::itemTransformer)
                .map(ShowcaseUtils::copyWithFilteredShowcases)
                .map(ShowcaseInteractor::getShowcases)
                .map(HlsUtils.ShowcaseItemFilter::filterEachShowcase)
                .map(ShowcaseUtils::filterNonEmpty);
    }

    /**
     * Returns the raw List type so the following map steps accept it. A null showcases field would
     * make the map step fail, since RxJava 2 map does not allow null results.
     */
    private static List getShowcases(ShowcaseGroup showcaseGroup) throws Exception {
        return showcaseGroup.showcases;
    }

    @Override
    public Observable<String> getMovieUrl(long channelOrProgramId, long programId) {
        // An empty url in the result turns into an IllegalArgumentException error on the stream.
        return movieAssetService.fetchMovieUrl(channelOrProgramId, programId)
                .map(this::requireUrl);
    }

    @Override
    public Observable<String> getChannelUrl(long id) {
        return channelService.fetchChannelUrl(id)
                .map(this::requireUrl);
    }

    @Override
    public io.reactivex.Completable rateContent(long id, ContentType contentType, ViewerReaction viewerReaction) {
        ItemEstimate itemEstimate = new ItemEstimate(id, contentType, viewerReaction);
        return catalogService.setEstimate(itemEstimate);
    }

    @Override
    public boolean hasPlayableDetails(List<Showcase2> showcases) {
        // Only the first DETAILS block is examined, and later ones are ignored even if it is not
        // playable. A null list throws NullPointerException.
        for (Showcase2 showcase : showcases) {
            if (showcase.type == BlockType.DETAILS) {
                return isPlayableContent(showcase.first());
            }
        }
        return false;
    }

    private boolean isPlayableContent(ContentBase contentBase) {
        // True only for content that implements Readiness and reports ready; any other ContentBase
        // counts as not playable.
        return contentBase != null
                && contentBase instanceof Readiness
                && ((Readiness) contentBase).isReady();
    }

    @Override
    public Observable<Pair<Showcase2, Showcase2>> getFavoritesAndRecords() {
        // combineLatest waits until favorites and records have each emitted once, then emits a new
        // pair whenever either emits again.
        return Observable.combineLatest(getFavoritesShowcase(), getRecordsShowcase(), Pair::new);
    }

    @Override
    public Observable<Triple<Showcase2, Showcase2, Showcase2>> getFavoritesRecordsAndDetails() {
        // Same as the pair version with the catchup details as third value; no triple appears
        // until all three streams have emitted.
        return Observable.combineLatest(getFavoritesShowcase(), getRecordsShowcase(), getDetailsShowcase(), Triple::new);
    }

    @Override
    public Observable<com.annimon.stream.Optional<ShowcaseGroup>> getShowcasesByTag(String contentUrn) {
        return catalogService.fetchByTag(contentUrn);
    }

    @Override
    public Observable<Episode> findPreviousEpisode(Series serial, Episode episode) {
        // Works on the stored copy of the series; the passed object is used only for its id.
        return vodService.getVod(serial.id)
                .flatMap(storedSerial -> resolvePreviousSeason(episode, storedSerial));
    }

    private ObservableSource<Episode> resolvePreviousSeason(Episode episode, Series storedSerial) throws Exception {
        // Fast path: the stored series already knows the previous episode.
        Episode previousEpisode = storedSerial.getPreviousEpisode(episode.id);
        if (previousEpisode == null) {
            // Otherwise the previous season block is completed and saved before the series is
            // asked again. Observable.just throws on a null block, and the enclosing flatMap
            // reports that as a stream error.
            return Observable.just(storedSerial.getPreviousSeasonBlock(episode))
                    .flatMap(seasonBlock -> resolveEpisodeBlock(storedSerial, seasonBlock))
                    .map(block -> pickPreviousEpisode(storedSerial, episode, block));
        } else {
            return Observable.just(previousEpisode);
        }
    }

    private ObservableSource<Showcase2> resolveEpisodeBlock(Series storedSerial, Showcase2 seasonBlock) throws Exception {
        // A block is complete when total equals the loaded item count; only incomplete blocks are
        // fetched and saved. Example: total 24 with 10 items loaded requests one page for the
        // remaining 14.
        return seasonBlock.total == seasonBlock.items.size()
                ? Observable.just(seasonBlock)
                : loadCatalogPages(seasonBlock)
                .doOnNext(block -> saveEpisodeBlock(storedSerial, block));
    }

    private void saveEpisodeBlock(Series storedSerial, Showcase2 block) throws Exception {
        vodService.updateVodState(storedSerial.id, block);
    }

    private static Episode pickPreviousEpisode(Series storedSerial, Episode episode, Showcase2 block) throws Exception {
        // Asks the same storedSerial again after the block has been saved; the block argument is
        // not read. A null result makes the map step emit an error.
        return storedSerial.getPreviousEpisode(episode.id);
    }

    @Override
    public Observable<Episode> findNextEpisode(Series serial, Episode episode) {
        // Mirrors findPreviousEpisode. When the stored series has no next episode, it completes
        // the episode's own season block from getSeasonBlock.
        return vodService.getVod(serial.id)
                .flatMap(storedSerial -> resolveNextSeason(episode, storedSerial));
    }

    private ObservableSource<Episode> resolveNextSeason(Episode episode, Series storedSerial) throws Exception {
        Episode nextEpisode = storedSerial.getNextEpisode(episode.id);
        if (nextEpisode == null) {
            return Observable.just(storedSerial.getSeasonBlock(episode))
                    .flatMap(seasonBlock -> resolveNextEpisodeBlock(storedSerial, seasonBlock))
                    .map(block -> pickNextEpisode(storedSerial, episode, block));
        } else {
            return Observable.just(nextEpisode);
        }
    }

    private ObservableSource<Showcase2> resolveNextEpisodeBlock(Series storedSerial, Showcase2 seasonBlock) throws Exception {
        // Same completeness rule as resolveEpisodeBlock: pages are fetched and saved only when
        // total differs from the loaded count.
        return seasonBlock.total == seasonBlock.items.size()
                ? Observable.just(seasonBlock)
                : loadCatalogPages(seasonBlock)
                .doOnNext(block -> saveNextEpisodeBlock(storedSerial, block));
    }

    private void saveNextEpisodeBlock(Series storedSerial, Showcase2 nextSeasonBlock) throws Exception {
        vodService.updateVodState(storedSerial.id, nextSeasonBlock);
    }

    private static Episode pickNextEpisode(Series fullSerial, Episode episode, Showcase2 block) throws Exception {
        // Re-queries fullSerial after saving; the loaded block is not used directly.
        return fullSerial.getNextEpisode(episode.id);
    }

    @Override
    public Observable<Series> getSeriesForEpisode(Episode episode) {
        // Finds the episode's season block in the favorite copy and completes and saves it if
        // needed. It then reads the series again through getVod, so the result reflects the stored
        // state.
        return vodService.getFavoriteVod(episode.serial.id)
                .map(series -> extractBlock(episode, series))
                .flatMap(showcase2 -> loadRemainingBlock(episode, showcase2))
                .flatMap(showcase2 -> loadCatalogBlock(episode, showcase2));
    }

    private static Showcase2 extractBlock(Episode episode, Series series) throws Exception {
        return series.findSeasonBlock(episode);
    }

    private ObservableSource<Showcase2> loadRemainingBlock(Episode episode, Showcase2 vodBlock) throws Exception {
        return vodBlock.total == vodBlock.items.size()
                ? Observable.just(vodBlock)
                : loadCatalogPages(vodBlock)
                .doOnNext(block -> saveRemainingBlock(episode, block));
    }

    private void saveRemainingBlock(Episode episode, Showcase2 fullBlock) throws Exception {
        vodService.updateVodState(episode.serial.id, fullBlock);
    }
    
    private ObservableSource<Series> loadCatalogBlock(Episode episode, Showcase2 fullBlock) throws Exception {
        // The completed block is not read; the series is re-read from VodService after the save
        // done in doOnNext.
        return vodService.getVod(episode.serial.id);
    }

    @Override
    public Observable<List<Showcase2>> loadCatchupShowcases(List<Showcase2> allShowcases) {
        // Checks for any CATCHUP block first, so a list without one is emitted as is, with no
        // load.
        boolean hasPlaceholder = com.annimon.stream.Stream.of(allShowcases)
                .filter(ShowcaseInteractor::isCatchup)
                .findFirst()
                .isPresent();

        // Only the first CATCHUP block is loaded. loadPages appends to that same Showcase2
        // instance, so emitting the unchanged allShowcases list also hands back the filled block.
        // If loading fails, the block stays as it was.
        return hasPlaceholder
                ? Observable.fromIterable(allShowcases)
                .filter(ShowcaseInteractor::isCatchupItem)
                .firstElement()
                .toObservable()
                .flatMap(this::loadCatalogPages)
                .map(catchUpBlock -> keepList(allShowcases, catchUpBlock))
                : Observable.just(allShowcases);
    }

    private static boolean isCatchup(Showcase2 showcase2) {
        return showcase2.type == BlockType.CATCHUP;
    }

    private static boolean isCatchupItem(Showcase2 showcase) throws Exception {
        return showcase.type == BlockType.CATCHUP;
    }

    private Observable<List<Showcase2>> fetchShowcases(ContentType contentType, long id) {
        // An absent group yields an empty list, so this step emits an empty result instead of
        // failing.
        return catalogService.fetchProgramByKey(contentType, id)
                .map(this::extractShowcaseItems)
                .map(ShowcaseUtils::filterShowcases);
    }

    private List<Showcase2> extractShowcaseItems(com.annimon.stream.Optional<ShowcaseGroup> optionalShowcases) {
        return optionalShowcases.isPresent()
                ? optionalShowcases.get().showcases
                : Collections.emptyList();
    }

    private ContentBase findDetailsItem(List<Showcase2> showcases) {
        // Takes the first item of the first non-empty DETAILS block. When called from map, the
        // thrown exception becomes the stream's error.
        for (Showcase2 showcase : showcases) {
            if (showcase.type == BlockType.DETAILS
                    && showcase.items.isEmpty() == false){
                return showcase.items.get(0);
            }
        }
        throw new RuntimeException("ShowcaseBaseItem not found");
    }

    private Observable<List<Showcase2>> expandShowcases(List<Showcase2> containers) {
        // Works on a copy so the incoming list is not changed. Every insertion uses index 1, right
        // after the first element.
        List<Showcase2> showcases = new ArrayList<>(containers);

        for (Showcase2 showcase : containers) {
            if (showcase.type != BlockType.DETAILS || showcase.items.isEmpty()) {
                continue;
            }
            
            ContentBase content = showcase.items.get(0);
            if (content instanceof Series) {
                Series series = (Series) content;
                //expand series into seasons group
                if (series.seasonGroup != null && !CollectionUtils.isNullOrEmpty(series.seasonGroup.showcases)) {
                    // Only the first season showcase is loaded, and the method returns here. Once
                    // a series with seasons is found, no later DETAILS block is expanded.
                    return loadCatalogPages(series.seasonGroup.showcases.get(0))
                            .map(seasonShowcase -> prependItem(showcases, seasonShowcase))
                            .doOnNext(allShowcase -> replaceSeasonGroup(series, allShowcase));
                }
            } else if (content instanceof Content) {
                //insert the content's nested showcases after the details block
                Content contentItem = (Content) content;
                if (contentItem.schedules == null) {
                    continue;
                }
                // When several DETAILS blocks each insert at index 1, blocks inserted later end up
                // in front of those inserted earlier.
                showcases.addAll(1, contentItem.schedules.showcases);
            } else if (content instanceof OfferGroup) {
                OfferGroup offerGroup = (OfferGroup) showcase.items.get(0);
                if (offerGroup.children == null) {
                    continue;
                }
                showcases.addAll(1, offerGroup.children.showcases);
            }
        }
        return Observable.just(showcases);
    }

    private static List<Showcase2> prependItem(List<Showcase2> showcases, Showcase2 seasonShowcase) throws Exception {
        // Inserts at index 1, not 0, so the first element stays first; replaceSeasonGroup reads
        // this position next.
        showcases.add(1, seasonShowcase);
        return showcases;
    }

    private void replaceSeasonGroup(Series series, List<Showcase2> showcases) throws Exception {
        // Index 1 holds the season showcase placed by prependItem. It replaces the first season
        // showcase of the series before the series is stored.
        Showcase2 fullSeasonShowcase = showcases.get(1);
        series.seasonGroup.showcases.set(0, fullSeasonShowcase);
        vodService.storeVod(series);
    }

    private String requireUrl(Url url) {
        if (StringUtils.isEmpty(url.url)) {
            throw new IllegalArgumentException("Url shouldn't be empty!");
        }
        return url.url;
    }

    private Observable<Showcase2> combineShowcases(List<Showcase2> showcases, List<NavigationLink> links) {
        // A null list throws here; when reached through loadShowcaseGroup this becomes a stream
        // error.
        if (showcases == null) {
            throw new IllegalArgumentException("Showcases is null");
        }

        // concatMap loads each showcase's pages one after another and keeps input order, so toList
        // gathers them in the list's order.
        return Observable.fromIterable(showcases)
                .concatMap(this::loadShowcaseSource)
                .toList()
                .toObservable()
                .map(trendsShowcase -> mergeShowcases(links, trendsShowcase));
    }

    private ObservableSource<Showcase2> loadShowcaseSource(Showcase2 showcase) throws Exception {
        return loadShowcasePages(showcase);
    }

    private static Showcase2 mergeShowcases(List<NavigationLink> links, List<Showcase2> trendsShowcase) throws Exception {
        // An empty result still yields a Showcase2 with an empty items list rather than null.
        if (CollectionUtils.isNullOrEmpty(trendsShowcase)) {
            Showcase2 emptyShowcase = new Showcase2();
            emptyShowcase.items = new ArrayList<>();
            return emptyShowcase;
        }

        // The merged showcase starts from copyDeep of the first block and keeps that block's
        // fields; items of every later block are appended in order. Example: blocks of 10, 20 and
        // 5 items merge into one showcase of 35.
        Showcase2 resultShowcase = trendsShowcase.get(0).copyDeep();
        if (trendsShowcase.size() > 1) {
            for (int i = 1; i < trendsShowcase.size(); ++i) {
                Showcase2 innerShowcase = trendsShowcase.get(i);
                resultShowcase.items.addAll(innerShowcase.items);
            }
        }

        // The copied links are replaced only when the passed links are non-empty.
        if (!CollectionUtils.isNullOrEmpty(links)) {
            resultShowcase.links = links;
        }
        return resultShowcase;
    }

    private Observable<Showcase2> loadShowcasePages(Showcase2 showcase) {
        return loadPages(showcase, statusService::fetchStatusWithQuality);
    }

    private Observable<Showcase2> loadCatalogPages(Showcase2 showcase) {
        return loadPages(showcase, catalogService::fetchShowcase);
    }

    // Loads the missing items in pages of 100 and appends them to the showcase
    private Observable<Showcase2> loadPages(Showcase2 showcase, Function3<String, String, PageRequest, Observable<com.annimon.stream.Optional<Showcase2>>> showcaseFetcher) {
        // Example: total 250 with 30 loaded gives ceil(220 / 100) = 3 pages, and total 30 with 30
        // loaded gives 0. The count is negative only when loaded items exceed total by 100 or
        // more, because a ceil between -1 and 0 casts to 0.
        int pageCount = (int) Math.ceil((float) (showcase.total - showcase.items.size()) * 1.0f / 100.0f);

        // With nothing to load, or with more items than the total and no null entries, the
        // showcase is returned as it is.
        if (pageCount == 0 || (pageCount < 0 && !showcase.items.contains(null))) {
            return Observable.just(showcase);
        } else if (pageCount < 0) {
            // Null entries are removed in place and the count is recomputed. The recursion ends
            // because the next pass finds no nulls or a non-negative count.
            List<ContentBase> items = com.annimon.stream.Stream.of(showcase.items).withoutNulls().collect(com.annimon.stream.Collectors.toList());
            showcase.items.clear();
            showcase.items.addAll(items);
            return loadPages(showcase, showcaseFetcher);
        }

        // Captured once, so every page request carries the item count from before loading.
        final int showcaseItemsSize = showcase.items.size();
        // Pages 1 to pageCount are fetched in order. scan appends each later page's items onto the
        // first page, and lastOrError keeps the final accumulation. mergePage then appends it to
        // the original showcase, which is also the emitted value.
        return Observable.range(1, pageCount)
                .concatMap(page -> loadPage(showcase, showcaseItemsSize, showcaseFetcher, page))
                .compose(PlayerRxTransformers::itemTransformer)
                .scan(ShowcaseInteractor::appendPageItems)
                .lastOrError()
                .onErrorResumeNext(ShowcaseInteractor::emptyOnError)
                .map(page -> mergePage(showcase, page))
                .toObservable();
    }

    private static ObservableSource<com.annimon.stream.Optional<Showcase2>> loadPage(Showcase2 showcase, int showcaseItemsSize, Function3<String, String, PageRequest, Observable<com.annimon.stream.Optional<Showcase2>>> showcaseFetcher, Integer pageNum) throws Exception {
        PageRequest request = new PageRequest(showcaseItemsSize, 100, pageNum);
        // take(1) keeps only the first emission of each fetch, so concatMap can move on to the
        // next page.
        return showcaseFetcher.apply(showcase.urn, "", request).take(1);
    }

    private static Showcase2 appendPageItems(Showcase2 showcase, Showcase2 page) throws Exception {
        // Mutates and returns the first page object, which scan passes back as the accumulator.
        showcase.items.addAll(page.items);
        return showcase;
    }

    private static SingleSource<Showcase2> emptyOnError(Throwable throwable) throws Exception {
        // A failed page, or no emitted page at all, discards everything loaded so far. mergePage
        // then adds nothing and the showcase comes back unchanged.
        Showcase2 showcase2 = new Showcase2();
        showcase2.items = new ArrayList<>();
        return Single.just(showcase2);
    }

    private static Showcase2 mergePage(Showcase2 showcase, Showcase2 page) throws Exception {
        showcase.items.addAll(page.items);
        return showcase;
    }

    private Observable<Showcase2> getDetailsShowcase() {
        // Wraps each catchup details item in a one-item Showcase2 so it fits the combineLatest
        // triple.
        return getDetailsContent()
                .map(ShowcaseInteractor::wrapInShowcase);
    }

    private static Showcase2 wrapInShowcase(ContentBase contentBase) throws Exception {
        Showcase2 containerShowcase = new Showcase2();
        containerShowcase.items = new ArrayList<>();
        containerShowcase.items.add(contentBase);
        return containerShowcase;
    }

    private Observable<Showcase2> getFavoritesShowcase() {
        // Each favorites showcase is completed through catalog page loading before it is combined.
        return accountInfoService.get()
                .compose(PlayerRxTransformers::itemTransformer)
                .flatMap(this::loadCatalogPages);
    }

    private Observable<Showcase2> getRecordsShowcase() {
        // Records are completed the same way as favorites.
        return channelInfoService.get()
                .compose(PlayerRxTransformers::itemTransformer)
                .flatMap(this::loadCatalogPages);
    }

    public Observable<ContentBase> getDetailsContent() {
        return catchupService.get()
                .compose(PlayerRxTransformers::itemTransformer)
                .map(CatchupAction::new);
    }

    @Override
    public Observable<Showcase2> getChannelsMenu(String categoryKey) {
        if (StringUtils.isEmpty(categoryKey)) {
            // An empty key falls back to the default channels-menu page.
            categoryKey = "pages/channels-menu";
        }

        // Each group is merged into one showcase, and its items are then narrowed to Content
        // categories. concatMap keeps the groups in emission order.
        return statusService.fetchStatus(categoryKey)
                .compose(PlayerRxTransformers::itemTransformer)
                .concatMap(this::loadShowcaseGroup)
                .concatMap(this::attachChannelItems);
    }

    private ObservableSource<Showcase2> loadShowcaseGroup(ShowcaseGroup showcase) throws Exception {
        return combineShowcases(showcase.showcases, showcase.links);
    }

    @Override
    public Observable<ShowcaseGroup> getChannelState(String serviceUrn) {
        return channelStateService.fetchState()
                .compose(PlayerRxTransformers::itemTransformer);
    }

    @Override
    public Content buildSummary(List<Showcase2> showcases) {
        // Only the first DETAILS block decides, and later DETAILS blocks are not checked. It
        // returns that block's first item if toCategories accepts the list, otherwise null.
        for (Showcase2 showcase : showcases) {
            if (showcase.type != BlockType.DETAILS) {
                continue;
            }

            List<Content> categories = toCategories(showcase.items);
            return !CollectionUtils.isNullOrEmpty(categories) ? categories.get(0) : null;
        }
        return null;
    }

    private Observable<Showcase2> attachChannelItems(Showcase2 resultShowcase) {
        // The category list is copied into a new ArrayList before replaceItems clears the
        // showcase. toCategories can return the items list itself, and clearing it first would
        // also empty the source of the copy.
        return Observable.just(resultShowcase.items)
                .map(this::toCategories)
                .map(ArrayList::new)
                .map(channelList -> replaceItems(resultShowcase, channelList));
    }

    private static Showcase2 replaceItems(Showcase2 resultShowcase, ArrayList channelList) throws Exception {
        // Clears and refills in place, so the emitted showcase is the input object. A non-Content
        // first item leaves it empty.
        resultShowcase.items.clear();
        resultShowcase.items.addAll(channelList);
        return resultShowcase;
    }

    @Override
    public List<Content> toCategories(List<ContentBase> rawCategories) {
        // Only the first element is type-checked, and the list is returned itself through an
        // unchecked cast. An empty or null input gives a new empty list.
        return CollectionUtils.isNullOrEmpty(rawCategories) || !(rawCategories.get(0) instanceof Content)
                ? new ArrayList<>()
                : (List<Content>) (List) rawCategories;
    }

    private static List<Showcase2> keepList(List<Showcase2> allShowcases, Showcase2 showcase2) throws Exception {
        // Returns the original list. The loaded block is already inside it, because loading fills
        // that same Showcase2 in place.
        return allShowcases;
    }
}
