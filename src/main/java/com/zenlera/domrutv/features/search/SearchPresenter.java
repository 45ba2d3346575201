/*
 * Drives the search screen: typed text of three or more characters starts a full search, and
 * debounced submitted text loads suggestions; both feed the SearchView. An adult-content check
 * runs on attach and decides whether adult items are shown. If results arrive before that check
 * finishes, a pending flag makes the later check push its outcome to the view. Each kind of
 * request keeps its own disposable and cancels the previous one, so only the newest search,
 * suggest or adult check delivers. A snapshot of suggestions and query can be taken and restored
 * later.
 */
package com.zenlera.domrutv.features.search;

import android.text.TextUtils;
import android.view.View;

import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.models.ScreenId;
import com.zenlera.core.api.showcase.ShowcaseListResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.reload.filter.PassThroughFilter;
import com.zenlera.core.utils.Readiness;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ChannelInfoGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcasePresenter;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.utils.PageSections;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class SearchPresenter extends ShowcasePresenter<SearchView>{

    /**
     * Snapshot made by enterSuggestMode; restoreSuggestState consumes it and sets it back to null,
     * so a second restore does nothing.
     */
    private SuggestState suggestState;
    /**
     * PublishSubject drops values sent before subscribeQueries subscribes, so submitQuery has no
     * effect until subscribeOnStart has run.
     */
    private io.reactivex.subjects.Subject<String> querySubject = io.reactivex.subjects.PublishSubject.create();
    // requested query
    private String query = "";
    // last query a search was started for
    private String lastQuery = "";
    private Disposable searchDisposable;
    private Disposable suggestDisposable;
    private final ChannelInfoGateway searchRepository;
    private final PassThroughFilter passThroughFilter;

    /**
     * Written from Rx callbacks and read in click handling and navigation, hence volatile; stays
     * UNSET_STATE until the first adult check reports.
     */
    private volatile AdultFilterMode2 adultState = AdultFilterMode2.UNSET_STATE;
    /**
     * Set when search results were shown before the adult state was known, so setAdultState must
     * also call updateAdultState.
     */
    private volatile boolean adultStatePending = false;
    private List<ContentResponse> suggests = new ArrayList<>();
    /**
     * Shared by requestAdultState and processAdultShowCheck, so starting either check cancels
     * whichever one is still running.
     */
    private Disposable adultCheckDisposable;

    public SearchPresenter(
            ScreenRouter screenRouter,
            VideoPlayerRouter videoPlayerRouter,
            ContentGateway contentGateway,
            ChannelInfoGateway searchRepository,
            PassThroughFilter passThroughFilter,
            ContentAccessChecker contentAccessChecker,
            AnalyticsTracker analyticsTracker
    ) {
        super(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker);
        this.searchRepository = searchRepository;
        this.passThroughFilter = passThroughFilter;
    }

    @Override
    protected String getScreenName() {
        return "SearchPresenter";
    }

    @Override
    protected String getRoutePath() {
        return "pages/search";
    }

    @Override
    public void attachView(SearchView view) {
        super.attachView(view);
        App.getShowcaseProgress().setSubtitle(ScreenId.SEARCH.getName());
        this.getViewState().setQueryText(this.query);
        this.requestAdultState();
        final CallSite callSite = CallSite.captureSkipping(1);
        // Each pass-through filter match re-runs the last search, but only once a search has been
        // made; the subscription ends with the view.
        this.addDisposableWithScope(this.passThroughFilter.matches().filter(changed -> this.hasLastQuery(changed)).subscribe(changed -> this.onSearchRequested(changed), e -> this.logSubscribeError(callSite, e)), BasePresenter.SubscriptionScope.PER_VIEW);
    }

    private boolean hasLastQuery(final Boolean aBoolean) throws Exception {
        // Ignores its argument; true once onQueryTextChanged has recorded a query.
        return this.lastQuery.equals("") ^ true;
    }

    private void onSearchRequested(final Boolean aBoolean) throws Exception {
        this.requestSearchResults();
    }

    private void subscribeQueries() {
        final CallSite callSite = CallSite.captureSkipping(1);
        // Debounce keeps only the last value after 700 ms of quiet: "abc" at 0 ms then "abcd" at
        // 300 ms emits just "abcd" at 1000 ms, which isNewQuery must then accept.
        this.addDisposableWithScope(this.applyFlowableSchedulers(this.querySubject.debounce(700L, TimeUnit.MILLISECONDS).filter(s -> this.isNewQuery(s))).subscribe(s -> this.onQueryDebounced(s), e -> this.onPlayerResolveError(callSite, e)), BasePresenter.SubscriptionScope.PER_PRESENTER);
    }

    private void onQueryDebounced(final String query) throws Exception {
        this.query = query;
        this.requestSuggests();
    }

    private void requestSearchResults() {
        if (this.searchDisposable != null && !this.searchDisposable.isDisposed()) {
            this.searchDisposable.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        // Uses lastQuery rather than query, so a re-run repeats the last search actually started,
        // even if shorter text has been typed since.
        this.searchDisposable = this.applyFlowableSchedulers(this.searchRepository.loadSearchPage(this.lastQuery)).subscribe(list -> this.onPageLoaded(list), e -> this.onStreamError(callSite, e));
        this.addDisposable(this.searchDisposable);
    }

    private void onPageLoaded(final List list) throws Exception {
        // An empty reload leaves the items already on screen in place instead of clearing them.
        if (!list.isEmpty()) {
            this.getViewState().showItems(list);
        }
    }

    void submitQuery(final String query) {
        this.querySubject.onNext(query);
    }

    void enterSuggestMode() {
        this.getViewState().setSearchMode(SearchViewMode.SUGGEST);
        // SuggestState copies the list, so later storeSuggests calls do not change the snapshot.
        this.suggestState = new SuggestState(this.suggests, this.query);
    }

    void restoreSuggestState() {
        if (this.suggestState == null) {
            return;
        }
        this.suggests = this.suggestState.getSuggests();
        this.query = this.suggestState.getQuery();
        this.getViewState().showResults(this.suggests, this.query);
        this.getViewState().setQueryText(this.query);
        this.enterSearchMode();
        this.suggestState = null;
    }

    void enterSearchMode() {
        this.getViewState().setSearchMode(SearchViewMode.SEARCH);
    }

    void showQueryText(final String text) {
        this.analyticsTracker.trackQueryText(text);
    }

    void showQueryHint(final String hint) {
        this.analyticsTracker.trackQueryHint(hint);
    }

    @Override
    public void handleItemClick(final Showcase2 channel, final ContentBase contentBase, final View view) {
        // With adult content blocked, clicking a ready item runs the permission check instead of
        // opening it; super handles every other case.
        if (this.adultState == AdultFilterMode2.BLOCK_ADULT && contentBase instanceof Readiness && ((Readiness)contentBase).isReady()) {
            this.checkAdult();
            return;
        }
        super.handleItemClick(channel, contentBase, view);
    }

    @Override
    protected boolean shouldUpdateAdultDisplay() {
        return this.adultState == AdultFilterMode2.UNSET_STATE;
    }

    @Override
    protected void subscribeOnStart() {
        super.subscribeOnStart();
        this.subscribeQueries();
        // Runs after subscribeQueries, so the view can save its suggest state once queries are
        // being listened to.
        this.getViewState().saveSuggestState();
    }

    void onQueryTextChanged(final String text) {
        this.query = text;
        this.getViewState().setQueryText(text);
        this.getViewState().setSearchMode(SearchViewMode.SEARCH);
        // Searches start from three characters and never repeat lastQuery: typing "ab" only
        // updates the text, "abc" searches, and setting "abc" again does nothing.
        if (text.length() >= 3 && !text.equals(this.lastQuery)) {
            this.lastQuery = text;
            final CallSite callSite = CallSite.captureSkipping(1);
            if (this.searchDisposable != null && !this.searchDisposable.isDisposed()) {
                this.searchDisposable.dispose();
            }
            // getQueryOrNull cannot return null here because query is this same text of at least
            // three characters; showPageContent runs on subscribe, before results arrive.
            this.searchDisposable = this.applyFlowableSchedulers(this.searchRepository.loadSearchPage(this.getQueryOrNull())).doOnSubscribe(disposable -> this.onSearchStarted(disposable)).subscribe(list -> this.onSearchResults(text, list), e -> this.onPlayerStartError(callSite, e));
            this.addDisposable(this.searchDisposable);
        }
    }

    private void onSearchStarted(final Disposable disposable) throws Exception {
        this.showPageContent();
    }

    private void onSearchResults(final String query, final List list) throws Exception {
        // If the adult check has not answered yet, the view cannot be told the state now; the
        // pending flag defers it to setAdultState.
        if (this.adultState != AdultFilterMode2.UNSET_STATE) {
            this.getViewState().setAdultDisplayState(this.adultState);
        }
        else {
            this.adultStatePending = true;
        }
        this.getViewState().showItems(list);
        this.analyticsTracker.trackResultTap(ContentItemFactory.fromDescription(query));
        this.getViewState().setQuery(query);
        // Empty results still go through showItems first, then switch the screen to the EMPTY
        // mode.
        if (list.isEmpty()) {
            this.getViewState().setSearchMode(SearchViewMode.EMPTY);
        }
    }

    void checkAdult() {
        this.processAdultShowCheck();
    }

    private void processAdultShowCheck() {
        if (this.adultCheckDisposable != null && !this.adultCheckDisposable.isDisposed()) {
            this.adultCheckDisposable.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        // A successful playback check is the only path that sets SHOW_ADULT here; a failure is
        // only logged, leaving the state unchanged.
        this.adultCheckDisposable = this.applyMaybeSchedulers(this.streamSource.checkPlayback()).compose(this.getMaybeTransformer()).subscribe(state -> this.onAdultShown(state), t -> this.onPlayerError(callSite, t));
        this.addDisposableWithScope(this.adultCheckDisposable, BasePresenter.SubscriptionScope.PER_PRESENTER);
    }

    private void onAdultShown(final CheckState state) throws Exception {
        this.adultState = AdultFilterMode2.SHOW_ADULT;
        this.getViewState().updateAdultState(this.adultState);
    }

    private void requestAdultState() {
        // Once adult content is allowed it is not checked again on later attaches.
        if (this.adultState == AdultFilterMode2.SHOW_ADULT) {
            return;
        }
        if (this.adultCheckDisposable != null && !this.adultCheckDisposable.isDisposed()) {
            this.adultCheckDisposable.dispose();
        }
        // The check result sets the state: success allows adult content, any error blocks it.
        this.adultCheckDisposable = this.applyMaybeSchedulers(this.streamSource.checkAdultContent()).compose(this.getMaybeTransformer()).subscribe(state -> this.onAdultAllowed(state), t -> this.onAdultBlocked(t));
        this.addDisposableWithScope(this.adultCheckDisposable, BasePresenter.SubscriptionScope.PER_PRESENTER);
    }

    private void onAdultAllowed(CheckState state) throws Exception {
        this.setAdultState(AdultFilterMode2.SHOW_ADULT);
    }

    private void onAdultBlocked(Throwable t) throws Exception {
        this.setAdultState(AdultFilterMode2.BLOCK_ADULT);
    }

    private void setAdultState(final AdultFilterMode2 state) {
        this.getViewState().setAdultState(state);
        // Only a known state that changes, or a pending result list, needs updateAdultState. For
        // example, results shown while UNSET_STATE set pending; a later BLOCK_ADULT then calls
        // updateAdultState and clears the flag. A first answer with nothing pending is only
        // stored.
        if (!this.adultStatePending && (this.adultState == AdultFilterMode2.UNSET_STATE || state == this.adultState)) {
            this.adultState = state;
            return;
        }
        this.adultState = state;
        this.getViewState().updateAdultState(state);
        this.adultStatePending = false;
    }

    private void onPlayerError(final CallSite callSite, final Throwable t) throws Exception {
        Logger.forCallSite(tag).errorWithThrowable(callSite, t, "processAdultShouldShowCheck");
    }

    private boolean isNewQuery(final String query) {
        // Compares against query, which onQueryTextChanged also sets, so text already applied
        // there is not fetched again as suggestions; "ab" fails the length rule.
        return query.equals(this.query) ^ true && query.length() >= 3;
    }

    private void requestSuggests() {
        if (this.suggestDisposable != null && !this.suggestDisposable.isDisposed()) {
            this.suggestDisposable.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        // doOnNext stores the items before the subscriber shows them, so a snapshot taken by
        // enterSuggestMode holds the latest suggestions.
        this.suggestDisposable = this.applyFlowableSchedulers(this.searchRepository.loadSearchSuggests(this.getQueryOrNull(), null, "title", 10L)).doOnNext(response -> this.storeSuggests(response)).subscribe(response -> this.onSuggestsLoaded(response), e -> this.onSuggestsError(callSite, e));
        this.addDisposable(this.suggestDisposable);
    }

    private void storeSuggests(final ShowcaseListResponse showcaseListResponse) throws Exception {
        this.suggests = showcaseListResponse.items;
    }

    private void onSuggestsLoaded(final ShowcaseListResponse showcaseListResponse) throws Exception {
        this.getViewState().showResults(showcaseListResponse.items, this.query);
    }

    private void onSuggestsError(final CallSite callSite, final Throwable t) throws Exception {
        Logger.forCallSite(tag).errorWithThrowable(callSite, t, "requestSuggests");
    }

    private void showPageContent() {
        // Shown when a search starts, filling the screen with the page's fixed sections until
        // results replace them.
        this.getViewState().showItems(PageSections.getSectionsForPage(this.getRoutePath()));
    }

    private String getQueryOrNull() {
        // Empty text is sent to the gateway as null rather than as an empty string.
        return TextUtils.isEmpty(this.query) ? null : this.query;
    }

    private void onStreamError(CallSite callSite, Throwable e) throws Exception {
        Logger.forCallSite(tag).errorWithThrowable(callSite, e, "couldn't update search results");
    }

    private void logSubscribeError(CallSite callSite, Throwable e) throws Exception {
        Logger.forCallSite(tag).errorThrowable(callSite, e);
    }

    private void onPlayerResolveError(CallSite callSite, Throwable e) throws Exception {
        Logger.forCallSite(tag).errorWithThrowable(callSite, e, "suggests update");
    }

    private void onPlayerStartError(CallSite callSite, Throwable e) throws Exception {
        Logger.forCallSite(tag).errorWithThrowable(callSite, e, "search");
        // Unlike the other handlers, a failed search started by typing also shows an error message
        // to the user.
        getViewState().showResource(R.string.errorLoadResults);
    }

    @Override
    public void openPlayer(String channelId, String catalogId) {
        analyticsTracker.trackShowcaseOpen(channelId);

        // The catalog opens with the current query and adult state, so it applies the same filter
        // as the search screen.
        getRouter().showShowcaseCatalog(catalogId, query, this.adultState);
    }

    protected void loadPage() {}

    private class SuggestState
    {
        private List<ContentResponse> suggests;
        private String query;

        SuggestState(final List<ContentResponse> collection, final String query) {
            this.suggests = new ArrayList<ContentResponse>(collection);
            this.query = query;
        }

        List<ContentResponse> getSuggests() {
            return this.suggests;
        }

        String getQuery() {
            return this.query;
        }
    }
}
