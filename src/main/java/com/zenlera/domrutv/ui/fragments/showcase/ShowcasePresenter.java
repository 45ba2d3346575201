/*
 * Base presenter for showcase screens: it shows the page's static sections on attach, loads
 * further showcase pages as the list scrolls, and turns item clicks into playback or card
 * navigation. items mirrors what the view shows after showGroup or appendItems, offset counts how
 * many showcases have been received, trackedKeys stops the same showcase from being reported
 * twice, and savedLayoutState carries the scroll position across view rebuilds. Each click kind
 * runs one asynchronous chain; most of them share loadDisposable, so a new click cancels any chain
 * still pending. Episode responses first load their details through playDisposable and then
 * continue into the shared episode chain.
 */
package com.zenlera.domrutv.ui.fragments.showcase;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlera.core.api.catalog.results.CatalogItemList;
import com.zenlera.core.api.catalog.types.CatalogItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.check.CheckContent;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.ShowcaseUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.utils.PageSections;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItem;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;
import com.zenlera.domrutv.utils.pagination.PagingListener;
import com.zenlera.domrutv.utils.pagination.RecyclerPaging;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ShowcasePresenter<V extends ShowcaseView>
    extends RxPresenter<V>
    implements PagingListener {

    protected final ContentGateway repository;
    protected final VideoPlayerRouter videoPlayerRouter;
    protected final ContentAccessChecker streamSource;
    protected final AnalyticsTracker analyticsTracker;
    /**
     * Keys are "type_title"; nothing here clears them, so each showcase is reported at most once
     * while this presenter lives.
     */
    protected final Set<String> trackedKeys = new HashSet<>();

    /**
     * Counts showcases as received, before filtering, and becomes the initial offset of the next
     * RecyclerPaging.
     */
    protected int offset = 0;
    private Disposable pageDisposable;

    /**
     * The same list object is passed to showItems, which is why the fragment copies it.
     */
    private final List<Showcase2> items = new ArrayList<>();
    private Parcelable savedLayoutState;

    /**
     * Shared by playMovie, resolveItem, resolveEpisode, playContent and playChannel, so starting
     * any of them disposes whichever is still running.
     */
    private Disposable loadDisposable;
    private Disposable playDisposable;

    public ShowcasePresenter(ScreenRouter router,
                             VideoPlayerRouter videoPlayerRouter,
                             ContentGateway repository,
                             ContentAccessChecker streamSource,
                             AnalyticsTracker analyticsTracker) {
        super(router);
        this.repository = repository;
        this.videoPlayerRouter = videoPlayerRouter;
        this.streamSource = streamSource;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        subscribeOnStart();
    }

    /**
     * Subclasses can turn this off with shouldUpdateAdultDisplay or return a different mode from
     * getAdultDisplayState; the default is HIDE_ADULT.
     */
    public void updateAdultDisplay() {
        if(shouldUpdateAdultDisplay()) {
            getViewState().setAdultDisplayState(getAdultDisplayState());
        }
    }

    protected AdultFilterMode2 getAdultDisplayState() {
        return AdultFilterMode2.HIDE_ADULT;
    }

    /**
     * Shows the static sections for the route path without putting them into items, so visibility
     * tracking has nothing to match until showGroup or appendItems fills that list.
     */
    protected void subscribeOnStart() {
        getViewState().clearShowcase();
        getViewState().showItems(PageSections.getSectionsForPage(getRoutePath()));
    }

    /**
     * Before the first setSavedLayoutState call the restored state is null.
     */
    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        getViewState().restoreLayoutState(savedLayoutState);
    }

    /**
     * Despite the name it opens no player: it records the query and opens the showcase catalog
     * with the given title.
     */
    public void openPlayer(final String query, final String text) {
        analyticsTracker.trackSearchQuery(query);
        getRouter().showShowcaseCatalog(text, null);
    }

    /**
     * Channels are tested first, then episodes; every other response is handled as a movie.
     */
    public void openContentResponse(ContentResponse response) {
        analyticsTracker.trackContentItem(ContentItemFactory.fromContentResponse(response));
        if (response.isChannel()) {
            playChannel(response);
        } else if (response.isEpisode()) {
            playEpisode(response);
        } else {
            playMovie(response);
        }
    }

    /**
     * The playability check must succeed before the card opens by urn; its CheckState result is
     * not used.
     */
    private void playMovie(final ContentResponse response) {
        final CallSite sourceId = CallSite.capture();

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        loadDisposable = applyMaybeSchedulers(streamSource.checkPlayable(response))
            .compose(getMaybeTransformer())
            .subscribe(
                it -> openMovieCard(response, it),
                it -> onDetailsLoadError(sourceId, it));
        addDisposableWithScope(loadDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private void openMovieCard(final ContentResponse response, final CheckState checkState) throws Exception {
        getRouter().showShowcaseItemCard(response.getUrn());
    }

    private void onDetailsLoadError(final CallSite sourceId, final Throwable it) throws Exception {
        Logger.tag(tag).errorThrowable(sourceId, it);
        getViewState().showResource(R.string.showcase_details_no_content);
    }

    /**
     * Content plays directly, an Episode goes through the episode chain, a CatalogItem causes no
     * navigation, and anything else, null included since it fails every instanceof test, goes to
     * resolveItem. Analytics are sent whenever both showcase and item are non-null, CatalogItems
     * included.
     */
    public void handleItemClick(Showcase2 showcase, ContentBase item, final View view) {
        if (item instanceof Content) {
            playContent((Content) item);
        } else if (item instanceof Episode) {
            resolveEpisode((Episode) item);
        } else if (!(item instanceof CatalogItem)) {
            resolveItem(item, view);
        }
        if (showcase != null && item != null) {
            final ContentItem contentItem = ContentItemFactory.fromDomainItemWithOffer(item, showcase);
            analyticsTracker.trackSelectContent(contentItem);
        }
    }

    private void resolveItem(final ContentBase response, final View view) {
        final CallSite sourceId = CallSite.capture();

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // The request holds the view only weakly, so a pending check does not keep it alive.
        final WeakReference<View> viewReference = new WeakReference<>(view);
        loadDisposable = applyMaybeSchedulers(streamSource.checkBuyItem(response))
            .compose(getMaybeTransformer())
            .subscribe(
                it -> onItemResolved(response, viewReference, it),
                it -> onItemError(sourceId, it));
        addDisposableWithScope(loadDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private void onItemResolved(final ContentBase response, final WeakReference<View> viewReference, final CheckState it) throws Exception {
        getRouter().showLoadedItemCard(response, viewReference);
    }

    private void onItemError(final CallSite sourceId, final Throwable it) throws Exception {
        Logger.tag(tag).errorThrowable(sourceId, it);
        getViewState().showResource(R.string.showcase_details_no_content);
    }

    private void resolveEpisode(final Episode episode) {
        final CallSite sourceId = CallSite.capture();

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // After the access check, the serial's showcase list is fetched and attached to the result
        // so the episode player gets the rest of the series.
        loadDisposable = applyMaybeSchedulers(streamSource.checkPlayContent(episode)
                .flatMap(content -> fetchSource(episode, content)))
            .compose(getMaybeTransformer())
            .subscribe(
                this::startRemotePlayback,
                it -> onPlayerResolveError(sourceId, it));
        addDisposableWithScope(loadDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private io.reactivex.MaybeSource<CheckContent> fetchSource(final Episode episode, final CheckContent content) throws Exception {
        // Only the first emission is used; if the gateway completes without emitting, the Maybe
        // ends empty and neither callback in resolveEpisode runs.
        return repository.getContentShowcases(ContentType.SERIAL, episode.serial.id)
            .firstElement()
            .map(list -> withSeriesList(content, list));
    }

    /**
     * Mutates and returns the same CheckContent so it moves on down the chain.
     */
    private static CheckContent withSeriesList(final CheckContent content, final List list) throws Exception {
        content.setItems(list);
        return content;
    }

    private void startRemotePlayback(final CheckContent it) throws Exception {
        PerformanceMonitor.startTrace("player.metric.shown");
        videoPlayerRouter.openEpisodePlayer((Episode) it.getContent(), it.getTitle(), repository.toChannelArrayList(it.getItems()));
    }

    private void onPlayerResolveError(final CallSite sourceId, final Throwable it) throws Exception {
        Logger.tag(tag).errorThrowable(sourceId, it);
        getViewState().showResource(R.string.showcase_error_player);
    }

    /**
     * Has its own disposable because this stage only loads details; playLoadedEpisode then hands
     * over to resolveEpisode, which uses loadDisposable.
     */
    private void playEpisode(ContentResponse response) {
        final CallSite sourceId = CallSite.capture();

        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
        playDisposable = applySingleSchedulers(repository.getContentDetails(ContentType.fromName(response.getType()), response.getId())
                .firstOrError())
            .compose(getSingleTransformer())
            .subscribe(
                it -> playLoadedEpisode((ContentBase) it),
                it -> onStreamError(sourceId, it)
            );
        addDisposableWithScope(playDisposable, SubscriptionScope.PER_PRESENTER);
    }

    /**
     * Casts to Episode, so the details loaded for an episode response must be an Episode.
     */
    private void playLoadedEpisode(final ContentBase item) throws Exception {
        resolveEpisode((Episode) item);
    }

    private void onStreamError(final CallSite sourceId, final Throwable it) throws Exception {
        Logger.tag(tag).errorThrowable(sourceId, it);
        getViewState().showResource(R.string.error_play_stream);
    }

    private void playContent(Content content) {
        final CallSite sourceId = CallSite.capture();

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // Runs the access check, then loads playback info, with the metrics transformer around the
        // whole chain before the player opens.
        loadDisposable = applyMaybeSchedulers(streamSource.checkPlayContent(content)
                .flatMap(this.streamSource::loadPlayableInfo))
            .compose(PlayerRxTransformers.<CheckContent>metricsTransformer())
            .compose(getMaybeTransformer())
            .subscribe(
                it -> startLocalPlayback(it),
                it -> onPlayerStartError(sourceId, it));
        addDisposableWithScope(loadDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private void startLocalPlayback(CheckContent it) throws Exception {
        PerformanceMonitor.startTrace("player.metric.shown");
        videoPlayerRouter.openVideoPlayer(it.getContent(), it.getTitle(), repository.toChannelArrayList(it.getItems()));
    }

    private void onPlayerStartError(CallSite sourceId, Throwable it) throws Exception {
        Logger.tag(tag).errorThrowable(sourceId, it);
        getViewState().showResource(R.string.showcase_error_player);
    }

    private void playChannel(ContentResponse response) {
        final CallSite sourceId = CallSite.capture();

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        // Unlike the other paths this one loads channel items directly, with no separate access
        // check.
        loadDisposable = applyMaybeSchedulers(streamSource.loadItems(ContentType.fromName(response.getType()), response.getId()))
            .compose(PlayerRxTransformers.<CheckContent>metricsTransformer())
            .compose(getMaybeTransformer())
            .subscribe(
                it -> startPlayback(it),
                it -> onPlayerError(sourceId, it));
        addDisposableWithScope(loadDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private void startPlayback(CheckContent it) throws Exception {
        PerformanceMonitor.startTrace("player.metric.shown");
        videoPlayerRouter.openVideoPlayer(it.getContent(), it.getTitle(), repository.toChannelArrayList(it.getItems()));
    }

    private void onPlayerError(CallSite sourceId, Throwable it) throws Exception {
        Logger.tag(tag).errorThrowable(sourceId, it);
        getViewState().showResource(R.string.showcase_error_player);
    }

    /**
     * offset takes the raw group size while items keeps only what survives filtering; a group of
     * 20 showcases with 3 filtered out gives offset 20 and 17 items. The list is cleared and
     * refilled before paginate, which starts paging from that offset.
     */
    protected void showGroup(ShowcaseGroup group) {
        this.offset = group.showcases.size();
        this.items.clear();
        this.items.addAll(ShowcaseUtils.filterShowcases(group.showcases));
        getViewState().hideAll();
        getViewState().showItems(items);
        getViewState().paginate(group.total);
    }

    protected io.reactivex.Observable<ShowcaseGroup> loadPage(int pageOffset) {
        // Subclasses that paginate must override this; loadPageItems calls it for each page.
        throw new RuntimeException("Implement loadPage(int offset) to support pagination");
    }

    @Override
    public io.reactivex.Observable<List> loadPageItems(final int offset) {
        return prepareRequest(loadPage(offset));
    }

    /**
     * Shows the spinner on subscribe and clears the view when the request terminates, whether it
     * succeeds or fails; each group becomes its raw showcase list.
     */
    protected io.reactivex.Observable<List> prepareRequest(io.reactivex.Observable<ShowcaseGroup> request) {
        return applyFlowableSchedulers(request)
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(final Disposable disposable) throws Exception {
                    getViewState().showSpinner();
                }
            })
            .doOnTerminate(new Action() {
                @Override
                public void run() throws Exception {
                    getViewState().hideAll();
                }
            })
            .map(new Function<ShowcaseGroup, List>() {
                @Override
                public List apply(ShowcaseGroup it) throws Exception {
                    return it.showcases;
                }
            });
    }

    @Override
    public void showLoading() {
        getViewState().showSpinner();
    }

    @Override
    public void hideLoading() {
        getViewState().hideAll();
    }

    public void loadNextPage(final RecyclerView recyclerView, final long total) {
        // A total of 0 means there is nothing to page, so no paging is set up.
        if (total == 0) {
            return;
        }
        final RecyclerPaging paging = RecyclerPaging.builder(recyclerView, this)
            .setTotal(total)
            .setInitialOffset(getOffset())
            .build();

        // Only one paging chain runs at a time; the previous one is disposed first.
        if (pageDisposable != null && !pageDisposable.isDisposed()) {
            pageDisposable.dispose();
        }
        final CallSite sourceId = CallSite.capture();

        this.pageDisposable = applyFlowableSchedulers(paging.paginate())
            .doFinally(this::onPagingFinished)
            .subscribe(
                this::onPageLoaded,
                e -> onPageLoadError(sourceId, e)
            );

        // Bound to the UI scope, unlike the click chains, which use the presenter scope.
        addDisposableWithScope(this.pageDisposable, SubscriptionScope.PER_UI);
    }

    private void onPagingFinished() throws Exception {
        getViewState().hideAll();
    }

    private void onPageLoaded(List list) throws Exception {
        // offset grows by the raw page size before filtering: with offset 20 and a page of 10 of
        // which 2 are filtered, offset becomes 30 while items grows by 8.
        offset += list.size();
        appendItems(ShowcaseUtils.filterItems(list));
    }

    private void onPageLoadError(final CallSite sourceId, final Throwable throwable) {
        Logger.tag(tag).errorWithMessage(sourceId, throwable, "Load list error");
    }

    /**
     * Re-sends the whole accumulated list, not just the new part, because hideAll has cleared the
     * view's rows.
     */
    protected void appendItems(final List items) {
        this.items.addAll(items);
        getViewState().showItems(this.items);
    }

    private int getOffset() {
        return offset;
    }

    public void setSavedLayoutState(final Parcelable parcelable) {
        this.savedLayoutState = parcelable;
    }

    public void applySavedLayout() {
        getViewState().restoreLayoutState(this.savedLayoutState);
    }

    // Reports each fully visible showcase once, stopping at the first catalog list
    public void trackVisibleItems(final int firstVisibleItem, final int lastVisibleItem) {
        // Positions come from the adapter and are applied to items; both must lie in [0, size).
        // With 5 items, positions 2 and 4 cover items 2 to 4, while -1 or 5 returns early.
        final int lastItem = items.size();
        if (firstVisibleItem >= lastItem || lastVisibleItem >= lastItem || firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }
        final List<Showcase2> visibleItems = items.subList(firstVisibleItem, lastVisibleItem + 1);
        for (final Showcase2 showcase : visibleItems) {
            if (showcase instanceof CatalogItemList) {
                break;
            }
            // Type is part of the key, so equal titles under different showcase types are reported
            // separately.
            final String key = showcase.type.toString() + "_" + showcase.title;
            if (!trackedKeys.contains(key)) {
                analyticsTracker.trackViewItemList(showcase.title);
                trackedKeys.add(key);
            }
        }
    }

    /**
     * Default route for the static sections shown on attach; subclasses override it for other
     * pages.
     */
    protected String getRoutePath() {
        return "pages/library";
    }
    protected boolean shouldUpdateAdultDisplay() {
        return true;
    }

}
