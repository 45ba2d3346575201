/*
 * Runs a search screen. It pages VOD or EPG search results into the view and hides adult movies
 * until the user expands adult content. A leading summary item reports how many adult movies match
 * the query. setSearchParameters must run before searchAdultContent, observeScroll and selectVod,
 * because they read searchParameters. searchResults keeps every loaded item, sortedSearchResults
 * keeps the filtered list shown while adult content is collapsed, and clearSearch empties both.
 */
package com.zenlera.domrutv.features.search;

import android.content.Intent;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.SearchResult;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.pagination.PaginationTool;
import com.zenlera.domrutv.utils.pagination.PagingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the pagination source through onNextPage and as the loaded-item counter through getItems
 * for PaginationTool.
 */
public class SearchModel extends BaseViewModel<ISearchView> implements PagingListener<SearchResult>,
        PaginationTool.LoadedItemsCounter {

    /**
     * Page size passed both to the search API calls and to PaginationTool.
     */
    private final int DEFAULT_LIMIT = 20;
    private final int DEFAULT_SCROLL_POSITION = 0;
    private final int DEFAULT_EMPTY_LIST_COUNT = 0;
    /**
     * Value used when the adult summary item sits at index 0, so pagination accounts for one list
     * item that did not come from the API.
     */
    private final int EMPTY_LIST_COUNT_WITH_ADULT_CONTENT = 1;
    /**
     * Queries shorter than this skip the adult lookup.
     */
    private final int MINIMAL_SEARCH_STRING_LENGTH = 3;
    private SearchParameters searchParameters;
    private List<Object> searchResults = new ArrayList<>();
    /**
     * Filtered copy without adult movies; the adult summary item may be inserted at its front.
     */
    private List<Object> sortedSearchResults = new ArrayList<>();
    private int limit = DEFAULT_LIMIT;
    private int scrollPosition = DEFAULT_SCROLL_POSITION;
    /**
     * Zero means no compilation, and onStart then sets a null catalog title.
     */
    private long compilationId;
    private int emptyListCount = DEFAULT_EMPTY_LIST_COUNT;
    private boolean isAdultContentExpanded = false;
    private Subscription mAdultAssetsSub;
    private Subscription mScrollSub;

    public SearchModel() {
    }

    @Override
    public void onStart() {
        super.onStart();

        if (compilationId == 0) {
            if (hasUI()) {
                getView().setCatalogTitle(null);
            }
        } else {
            ErCore.repos().compilations()
                    .getCompilationById(compilationId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(c -> {
                        if (c.isPresent() && hasUI()) {
                            getView().setCatalogTitle(c.get());
                        }
                    }, t -> Logger.w("SearchModel", "onStart", t));
        }

        // combineLatest emits only after both repositories have emitted once, then again whenever
        // either emits, so the view is refreshed on each change.
        Observable<Pair<Channel.ChannelsList, Compilation.CompilationList>> channelsAndCompilationsObservable =
                Observable.combineLatest(
                        ErCore.repos().channels().getData(),
                        ErCore.repos().compilations().getData(),
                        (Channel.ChannelsList channels, Compilation.CompilationList compilations)
                                -> new Pair<>(channels, compilations));

        autorelease(channelsAndCompilationsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (hasUI()) {
                        getView().setChannels(result.first);
                        getView().setCompilations(result.second);
                        // Restores the list that matches the current mode, together with the saved
                        // scroll position.
                        getView().setList(isAdultContentExpanded ? searchResults : sortedSearchResults, scrollPosition);
                    }
                }, t -> Logger.w("SearchModel", "onStart", t)));
    }

    void setSearchParameters(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
        // New parameters discard old results and reset the scroll position.
        clearSearch();
    }

    void searchAdultContent() {
        // EPG searches, queries under three characters, and already expanded adult content all
        // report zero adult items. For example, the query "ab" has length 2 < 3, so the empty item
        // is sent.
        if (!searchParameters.isVod || searchParameters.getQuery().length() < MINIMAL_SEARCH_STRING_LENGTH || isAdultContentExpanded) {
            returnEmptyAdultContent();
        } else {
            // Looks up a compilation by a fixed external id; its assets are then matched against
            // the query.
            autorelease(ErCore.repos().compilations().getCompilationByExtid("enaza:0")
                    .subscribe(compilationOptional -> {
                        if (compilationOptional.isPresent()) {
                            getAdultContentMoviesCount(compilationOptional.get().id);
                        } else {
                            returnEmptyAdultContent();
                        }
                    }, error -> {
                        Logger.w("SearchModel", "searchAdultContent", error);
                        returnEmptyAdultContent();
                    }));
        }
    }

    private void getAdultContentMoviesCount(long compilationId) {
        // Cancels an earlier lookup so only the latest count reaches the view.
        if (mAdultAssetsSub != null && !mAdultAssetsSub.isUnsubscribed()) {
            mAdultAssetsSub.unsubscribe();
        }
        mAdultAssetsSub = ErCore.repos().compilations()
                .getAssetsForId(compilationId)
                .subscribe(assetsList -> {
                    // Without a view the result is dropped and emptyListCount keeps its previous
                    // value.
                    if (hasUI()) {
                        // the query is matched as plain text, case-insensitively, against title or description
                        List<Movie> sortedMovies = Stream.of(assetsList)
                                .filter(a -> Pattern.compile(Pattern.quote(searchParameters.getQuery()), Pattern.CASE_INSENSITIVE).matcher(a.title).find()
                                        || Pattern.compile(Pattern.quote(searchParameters.getQuery()), Pattern.CASE_INSENSITIVE).matcher(a.description).find())
                                .collect(Collectors.toList());

                        // Example: three matching movies give an item with count 3 and
                        // emptyListCount 1.
                        if (sortedMovies.size() > 0) {
                            returnAdultContent(sortedMovies.size());
                        } else {
                            returnEmptyAdultContent();
                        }
                    }
                }, error -> {
                    Logger.w("SearchModel", "getAdultContentMoviesCount", error);
                    returnEmptyAdultContent();
                });
        // Kept in mAdultAssetsSub so the next call can cancel it, and also registered with
        // RxRegistry under this model.
        RxRegistry.register(this, mAdultAssetsSub);
    }

    private void returnEmptyAdultContent() {
        emptyListCount = DEFAULT_EMPTY_LIST_COUNT;
        if (hasUI()) {
            // The view always receives an item; a count of 0 means no adult movies matched.
            getView().setAdultContentElement(new AdultCompilationSearchItem(0));
        }
    }

    private void returnAdultContent(int assetsCount) {
        emptyListCount = EMPTY_LIST_COUNT_WITH_ADULT_CONTENT;
        AdultCompilationSearchItem adultCompilation = new AdultCompilationSearchItem(assetsCount);
        // Inserted only into the filtered list. searchResults is unchanged, so getItems does not
        // count this item, which is why emptyListCount is raised.
        sortedSearchResults.add(0, adultCompilation);
        // Unlike returnEmptyAdultContent there is no hasUI check here; the only caller already
        // checked it.
        getView().setAdultContentElement(adultCompilation);
    }

    void setCompilationId(long compilation_id) {
        compilationId = compilation_id;
    }

    void saveScrollPosition(int position) {
        scrollPosition = position;
    }

    void setAdultContentExpansion() {
        // Expanding drops the extra leading item and clears the results, so paging restarts with
        // adult movies included.
        emptyListCount = DEFAULT_EMPTY_LIST_COUNT;
        isAdultContentExpanded = true;
        clearSearch();
    }

    private void clearSearch() {
        searchResults.clear();
        sortedSearchResults.clear();
        scrollPosition = DEFAULT_SCROLL_POSITION;
        if (hasUI()) {
            getView().clearList();
        }
    }

    @Override
    public Observable<SearchResult> onNextPage(int offset) {
        // VOD pages pass through unchanged. EPG pages keep only items whose channel_id exists in
        // the channel list. take(1) makes each page finish after one channel list, instead of
        // re-emitting whenever the channels change.
        return searchParameters.isVod ? ApiHelper.searchVod(searchParameters, limit, offset).cast(SearchResult.class) :
                ApiHelper.searchEpg(searchParameters, limit, offset)
                        .flatMap(result -> ErCore.repos().channels().getData().take(1).map(channelsList -> {
                            result.collection = Stream.of(result.collection)
                                    .filter(item -> channelsList.exists(item.channel_id))
                                    .collect(Collectors.toList());
                            return result;
                        })).cast(SearchResult.class);
    }

    @Override
    public void showProgressBar() {
        if (hasUI()) {
            getView().setRefreshState(true);
        }
    }

    void observeScroll(RecyclerView recyclerView) {
        // Without search parameters no paging is set up.
        if (searchParameters != null) {
            // limit and emptyListCount are read here, at build time, so a later change takes
            // effect only on the next observeScroll call.
            PaginationTool<SearchResult> paginationTool = PaginationTool.buildPagingObservable(recyclerView, this, this)
                    .setLimit(limit)
                    .setEmptyListCount(emptyListCount)
                    .setEmptyListCountPlusToOffset(emptyListCount > 0)
                    .build();

            // Only one paging subscription is kept; rebuilding cancels the previous one.
            if (mScrollSub != null && !mScrollSub.isUnsubscribed()) {
                mScrollSub.unsubscribe();
            }
            mScrollSub = paginationTool
                    .getPagingObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        List<Object> nextPage = result.collection;
                        // Every API item is stored regardless of filtering, so getItems reflects
                        // the true number of items fetched.
                        searchResults.addAll(nextPage);
                        List<Object> sortedNextPage = new ArrayList<>();
                        // In expanded mode sortedSearchResults is not extended and the view
                        // receives the raw page.
                        if (!isAdultContentExpanded) {
                            if (searchParameters.isVod) {
                                // VOD items are cast to Movie and adult ones dropped. For example,
                                // a page of 20 with 2 adult movies adds 18 to the filtered list
                                // but 20 to searchResults, so the next offset is still 20.
                                sortedNextPage.addAll(Stream.of(nextPage)
                                        .filter(m -> !((Movie) m).isAdult())
                                        .collect(Collectors.toList()));
                            } else {
                                sortedNextPage.addAll(nextPage);
                            }

                            sortedSearchResults.addAll(sortedNextPage);
                        }

                        if (hasUI()) {
                            getView().setRefreshState(false);
                            getView().updateList(isAdultContentExpanded ? nextPage : sortedNextPage);
                        }
                    }, error -> {
                        if (hasUI()) {
                            getView().setRefreshState(false);
                            getView().showLoadError();
                        }
                    });
            RxRegistry.register(this, mScrollSub);
        }
    }

    void selectVod(Movie movie) {
        // Last-episodes searches try to play the episode directly; other searches open the VOD
        // card.
        if (searchParameters.isLastEpisodes()) {
            processEpisode(movie);
        } else {
            if (hasUI()) {
                getView().openVodCard(movie);
            }
        }
    }

    void selectEpg(ScheduleItem scheduleItem) {
        if (hasUI()) {
            getView().openEpgCard(scheduleItem);
        }
    }

    void selectAdultCompilation() {
        if (hasUI()) {
            getView().showAdultContentDialog();
        }
    }

    private void processEpisode(Movie episode) {
        // Checks the purchase first. If the asset is playable, an HLS URL is requested and wrapped
        // in a player intent; otherwise the view is asked to sell the root asset. Errors from
        // either request go to handleServerError.
        autorelease(ErCore.repos().purchases().checkAssetPurchased(episode)
                .subscribe(playable -> {
                    if (playable) {
                        autorelease(
                                ApiHelper.requestHlsURL(episode)
                                        .map(urlPair -> makeEpisodeIntent(episode, urlPair.second.url))
                                        .subscribe(intent -> {
                                            if (hasUI()) {
                                                getView().playEpisode(intent, episode.getAgeRating());
                                            }
                                        }, this::handleServerError)
                        );
                    } else {
                        if (hasUI()) {
                            getView().buySvod(episode.rootAssetId);
                        }
                    }
                }, this::handleServerError));
    }

    private Intent makeEpisodeIntent(Movie episode, String path) {
        Intent playVod = new Intent();
        playVod.putExtra("path", path);
        playVod.putExtra("name", episode.title);
        playVod.putExtra("stream_type", VideoPlayerActivity.STREAM_TYPE.EPISODE);
        playVod.putExtra("series_id", episode.id);
        playVod.putExtra("dorsafen_content_id", episode.er_dorsafen_content_id);
        // The id extra is set only when the episode has a parent series.
        if (episode.hasParentTvSeries()) {
            playVod.putExtra("id", episode.getParentTvSeriesId());
        }
        return playVod;
    }

    /**
     * The throwable itself is ignored; the view only shows a generic server error.
     */
    final void handleServerError(Throwable throwable) {
        if (hasUI()) {
            getView().showServerError();
        }
    }

    @Override
    public int getItems() {
        // Counts only items received from the API, never the adult summary item.
        return searchResults.size();
    }

    /**
     * List element carrying the number of adult movies that matched the query.
     */
    static class AdultCompilationSearchItem {

        int adultAssetsCount = 0;

        AdultCompilationSearchItem(int adultAssetsCount) {
            this.adultAssetsCount = adultAssetsCount;
        }
    }
}
