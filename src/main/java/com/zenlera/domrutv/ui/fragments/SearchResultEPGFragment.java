/*
 * Shows EPG schedule search results as a list on phones or a grid on tablet layouts, fetched ten
 * at a time. A query comes either from the fragment arguments or from a broadcast, and each new
 * query clears the adapter, resets the loader's paging and forces a first load. StreamLoader
 * requests pages through the app API with Volley callbacks and delivers each page here, where the
 * page is appended to StreamAdapter and the total is reported to the host activity. Scrolling near
 * the end forces the next page. Tapping a row returns the item's ids to the calling activity and
 * finishes it.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.EPGSearchResult;
import com.zenlera.domrutv.api.entity.Movie;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.api.query.SearchParameters;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.TimeUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll listener and loader callbacks, so the view, the loader and the adapter
 * meet here. The activity it attaches to must implement SearchResultFragment.OnCountListener to
 * receive the total hit count.
 */
public class SearchResultEPGFragment extends BaseFragment implements AbsListView.OnScrollListener, LoaderManager.LoaderCallbacks<EPGSearchResult> {

    private static final String LOG_TAG = SearchResultEPGFragment.class.getSimpleName();
    /**
     * An intent with this action that carries SearchParameters under SEARCH_DATA restarts the
     * search with a forced reload.
     */
    public static final String BROADCAST_ACTION = "ru.aximedia.domru_tv.ui.fragments.search_action_epg";
    /**
     * These three keys name the extras of the result intent built when a row is tapped.
     */
    public static final String ASSET_ID_PARAM = "asset_id";
    public static final String IS_EPG_PARAM = "isEPG";
    public static final String CHANNEL_ID_PARAM = "channel_id";
    public static final String SEARCH_DATA = "search";

    /**
     * Saved first visible position and its pixel offset, restored once after the first page loads.
     */
    private static final String STATE_POSITION = "position";
    private static final String STATE_TOP = "top";

    /**
     * Only loader of this fragment; every helper below looks it up by this id.
     */
    private static final int STREAM_LOADER_ID = 0;

    /**
     * Used as the page limit and as the multiplier for the skip count, so page offset 2 skips 20
     * results.
     */
    private static final long MAX_RESULTS_PER_REQUEST = 10;

    private ListView mListView;
    private GridView mGridView;
    /**
     * True on tablet layouts; then only mGridView is assigned and mListView stays null, and the
     * other way round on phones.
     */
    private boolean tableUI;
    private boolean tableUIport;
    /**
     * -1 means there is nothing to restore; onLoadFinished sets it back to -1 after restoring
     * once.
     */
    private int mListViewStatePosition;
    private int mListViewStateTop;

    /**
     * Current query; refresh(SearchParameters) replaces it, and it is handed to the loader when
     * the loader is created.
     */
    private SearchParameters mSearchParameters = new SearchParameters();
    private StreamAdapter mStreamAdapter = new StreamAdapter();
    /**
     * Set in onAttach and called with the total after every delivered page.
     */
    SearchResultFragment.OnCountListener mListener;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it listens only while the
     * view exists.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SearchParameters param = intent.getParcelableExtra(SEARCH_DATA);
            refresh(param);
        }
    };

    public SearchResultEPGFragment() {
    }

    /**
     * The parameters are stored under "param", which onCreateView reads to start the first search.
     */
    public static Fragment newInstance(SearchParameters searchParameters) {
        Fragment fragment = new SearchResultEPGFragment();
        Bundle args = new Bundle();
        args.putParcelable("param", searchParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        if (broadcastReceiver != null) {
            // Pairs with the registration in onCreateView; each view lifetime registers once and
            // unregisters once.
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails here at attach time instead of at
            // the first count callback.
            mListener = (SearchResultFragment.OnCountListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnSearchParamsSelectedListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader is created only now, after onCreateView. A refresh from onCreateView
        // therefore finds no loader and only sets mSearchParameters; the loader built here takes
        // those parameters, and it fetches the first page when the loader manager starts it, since
        // mMovies is null.
        getLoaderManager().initLoader(STREAM_LOADER_ID, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_search_result, container, false);
        // These booleans come from configuration-qualified resources and pick the grid or the list
        // layout.
        tableUI = getResources().getBoolean(R.bool.tablet_ui);
        tableUIport = getResources().getBoolean(R.bool.tablet_ui_port);

        if (tableUI) {
            mGridView = (GridView) mContentView.findViewById(R.id.listView);
        } else {
            mListView = (ListView) mContentView.findViewById(R.id.listView);
        }

        // Defaults of -1 and 0 mean that no scroll position is restored.
        if (savedInstanceState != null) {
            mListViewStatePosition = savedInstanceState.getInt(STATE_POSITION, -1);
            mListViewStateTop = savedInstanceState.getInt(STATE_TOP, 0);
        } else {
            mListViewStateTop = 0;
            mListViewStatePosition = -1;
        }
        IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        // Only fragments built by newInstance carry "param"; a null value skips the initial search
        // and leaves the loader to run with empty parameters.
        if (!getArguments().isEmpty() && getArguments().containsKey("param")) {
            SearchParameters param = getArguments().getParcelable("param");
            if (param != null) {
                refresh(param);
            }
        }
        return mContentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The isAdded check keeps the views from being read when the fragment has no active view.
        if (isAdded()) {

            if (tableUI) {
                View v = mGridView.getChildAt(0);
                // The first child's top is negative when it is partly scrolled off; with no rows
                // the offset is 0.
                int top = v == null ? 0 : v.getTop();
                outState.putInt(STATE_POSITION, mGridView.getFirstVisiblePosition());
                outState.putInt(STATE_TOP, top);
            } else {
                View v = mListView.getChildAt(0);
                int top = v == null ? 0 : v.getTop();
                outState.putInt(STATE_POSITION, mListView.getFirstVisiblePosition());
                outState.putInt(STATE_TOP, top);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listener and adapter are attached here because the views were looked up in onCreateView.
        if (tableUI) {
            mGridView.setOnScrollListener(this);
            mGridView.setOnItemClickListener(itemClick());
            mGridView.setAdapter(mStreamAdapter);
        } else {
            mListView.setOnScrollListener(this);
            mListView.setOnItemClickListener(itemClick());
            mListView.setAdapter(mStreamAdapter);
        }
    }

    private AdapterView.OnItemClickListener itemClick() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // The status row is disabled through isEnabled, so positions reaching this handler
                // are expected to be item rows.
                ScheduleItem item = mStreamAdapter.getScheduleItem(position);
                // Sends an analytics event that uses the schedule item id as its value.
                getAppTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.search_screen))
                        .setAction("TV card click")
                        .setValue(item.id)
                        .build());
                intent.putExtra(ASSET_ID_PARAM, item.id);
                intent.putExtra(IS_EPG_PARAM, true);
                intent.putExtra(CHANNEL_ID_PARAM, item.channel_id);
                // The caller receives the asset id, the channel id and the EPG flag as its result.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page when the last or next-to-last row is visible. Example: ten items
        // plus the status row give totalItemCount 11; with firstVisibleItem 3 and 8 visible, 11 >=
        // 10, so loadMoreResults runs. The visibleItemCount check skips calls made before layout.
        if (!isStreamLoading()
                && streamHasMoreResults()
                && visibleItemCount != 0
                && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            loadMoreResults();
        }
    }

    @Override
    public Loader<EPGSearchResult> onCreateLoader(int id, Bundle bundle) {
        // Any other id yields no loader.
        return id == STREAM_LOADER_ID ? new StreamLoader(getActivity(), mSearchParameters) : null;
    }

    @Override
    public void onLoadFinished(Loader<EPGSearchResult> listLoader, EPGSearchResult movies) {
        // Each page is appended, so the list grows across pages until refresh clears it.
        if (movies != null) {
            mStreamAdapter.addSchedules(movies.collection);
        }
        mListener.onCount(movies.total);
        Logger.i("epg_search:", String.valueOf(movies.total) + " " + String.valueOf(movies.collection.size()));
        if (tableUI) {
            // The grid restores only the position; the list also restores the pixel offset.
            // Clearing to -1 stops later pages from jumping the scroll back.
            if (mListViewStatePosition != -1 && isAdded()) {
                mGridView.setSelection(mListViewStatePosition);
                mListViewStatePosition = -1;
            }
        } else {
            if (mListViewStatePosition != -1 && isAdded()) {
                mListView.setSelectionFromTop(mListViewStatePosition, mListViewStateTop);
                mListViewStatePosition = -1;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<EPGSearchResult> listLoader) {

    }

    /**
     * The new query always forces a reload, even while a page is in flight.
     */
    public void refresh(SearchParameters newQuery) {
        mSearchParameters = newQuery;
        refresh(true);
    }

    /**
     * refresh(false) does nothing while a page is loading.
     */
    public void refresh() {
        refresh(false);
    }

    /**
     * Clears the rows, resets the loader to page 0 with the current query, then forces the first
     * fetch. Replies to the old query arrive with different parameters and are dropped in
     * loadBackground.
     */
    public void refresh(boolean force) {
        if (!isStreamLoading() || force) {
            mStreamAdapter.clear();

            if (isAdded()) {
                Loader<EPGSearchResult> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
                if (loader != null) {
                    StreamLoader streamLoader = (StreamLoader) loader;
                    streamLoader.init(mSearchParameters);
                }
            }
            loadMoreResults();
        }
    }

    /**
     * forceLoad leads to onForceLoad and loadBackground, which fetch the page at the loader's
     * current offset.
     */
    public void loadMoreResults() {
        if (isAdded()) {
            Loader<EPGSearchResult> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                loader.forceLoad();
            }
        }
    }

    /**
     * Reports loading when the fragment is detached or has no loader, so onScroll starts no loads
     * then.
     */
    private boolean isStreamLoading() {
        if (isAdded()) {
            Loader<EPGSearchResult> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                StreamLoader streamLoader = (StreamLoader) loader;
                return streamLoader.isIsLoading();
            }
        }
        return true;
    }

    /**
     * Without an attached fragment or a loader there are no more results to fetch.
     */
    private boolean streamHasMoreResults() {
        if (isAdded()) {
            Loader<EPGSearchResult> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                StreamLoader streamLoader = (StreamLoader) loader;
                return streamLoader.hasMoreResults();
            }
        }
        return false;
    }

    /**
     * The error flag keeps the adapter's trailing status row visible.
     */
    private boolean streamHasError() {
        if (isAdded()) {
            Loader<EPGSearchResult> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                StreamLoader streamLoader = (StreamLoader) loader;
                return streamLoader.hasError();
            }
        }
        return false;
    }

    /**
     * Extends Loader directly and does the request through Volley callbacks instead of a
     * background thread; offset counts delivered pages and total comes from the latest response.
     */
    private static class StreamLoader extends Loader<EPGSearchResult> {
        private SearchParameters mSearchParameters;
        private boolean mIsLoading;
        private boolean mHasError;
        private int offset;
        private int total;

        /**
         * When non-null, onStartLoading redelivers instead of fetching; init and onReset set it to
         * null.
         */
        List<Movie> mMovies;

        public StreamLoader(Context context, SearchParameters searchString) {
            super(context);
            init(searchString);
        }

        /**
         * Resets paging so the next load fetches the first page. mIsLoading stays true until that
         * page arrives or its request fails.
         */
        private void init(SearchParameters parameters) {
            offset = 0;
            total = 0;
            mMovies = null;
            mIsLoading = true;
            mHasError = false;
            mSearchParameters = parameters;
        }

        @Override
        protected void onForceLoad() {
            loadBackground();
        }

        private void loadBackground() {
            mIsLoading = true;
            mHasError = false;
            // The callbacks compare this captured reference with the current one. If init swapped
            // the query while the request was running, the late reply is ignored, so an old page
            // is not mixed into new results.
            final SearchParameters parameters = mSearchParameters;
            // Requests MAX_RESULTS_PER_REQUEST items skipping MAX_RESULTS_PER_REQUEST times
            // offset, so offset 2 asks for results 20 to 29.
            App.getApi().requestSearchResultEPG(mSearchParameters, MAX_RESULTS_PER_REQUEST, MAX_RESULTS_PER_REQUEST * offset, new Response.Listener<EPGSearchResult>() {
                @Override
                public void onResponse(EPGSearchResult response) {
                    if (parameters != mSearchParameters) {
                        return;
                    }
                    // total is stored before delivery so that hasMoreResults and the adapter's
                    // count see it.
                    total = response.total;
                    deliverResult(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (parameters != mSearchParameters) {
                        return;
                    }
                    // On failure the loader stops loading and marks an error; offset is not
                    // advanced, so the next forceLoad retries the same page.
                    mIsLoading = false;
                    mHasError = true;
                }
            });
        }

        private boolean hasMoreResults() {
            // Example: with total 25, offset 2 gives 25 > 20, so there is more, and offset 3 gives
            // 25 > 30, so there is no more. Before any page, total is 0 and the answer is false.
            return total > MAX_RESULTS_PER_REQUEST * offset;
        }

        @Override
        public void deliverResult(EPGSearchResult data) {
            // offset counts delivered pages and advances only when the result is passed on. A
            // page dropped while the loader is stopped is therefore requested again.
            mIsLoading = false;
            if (isStarted()) {
                offset++;
                super.deliverResult(data == null ? null : data);
            }
        }

        @Override
        protected void onStartLoading() {
            // Fetches a page only when nothing is held for redelivery.
            if (mMovies != null) {
                deliverResult(null);
            } else {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            // The Volley request keeps running; if its reply arrives while stopped, deliverResult
            // drops it.
            mIsLoading = false;
        }

        @Override
        protected void onReset() {
            // After a reset the next start fetches again, because mMovies is cleared.
            super.onReset();
            onStopLoading();
            mMovies = null;
        }

        public boolean isIsLoading() {
            return mIsLoading;
        }

        public boolean hasError() {
            return mHasError;
        }

        /**
         * Unlike init, this changes the query without resetting offset or total.
         */
        public void setSearchString(SearchParameters searchString) {
            this.mSearchParameters = searchString;
        }

        /**
         * reset then startLoading ends in onStartLoading, which forces a fetch because reset
         * cleared mMovies.
         */
        public void refresh() {
            reset();
            startLoading();
        }
    }

    /**
     * Holds the schedule items of all loaded pages, followed by an optional status row.
     */
    private class StreamAdapter extends BaseAdapter {

        private static final int VIEW_TYPE_MOVIE = 0;
        private static final int VIEW_TYPE_LOADING = 1;

        /**
         * Guards only addAll; clear and the reads run without it.
         */
        private final Object mLock = new Object();
        private List<ScheduleItem> mStream = new ArrayList<>();

        @Override
        public int getCount() {
            // Example: seven items from a last page with no error add no row, giving 7. An empty
            // list while loading, more pages or an error adds one row.
            int size = mStream.size();
            // one extra row for the loading indicator
            return size
                    + ((isStreamLoading() && mStream.size() == 0 ||
                    streamHasMoreResults() ||
                    streamHasError()) ? 1 : 0);
        }

        public void addSchedules(List<ScheduleItem> scheduleItems) {
            synchronized (mLock) {
                mStream.addAll(scheduleItems);
            }
            // Notifies after leaving the lock so that views are not rebuilt while the lock is
            // held.
            notifyDataSetChanged();
        }

        public ScheduleItem getScheduleItem(int position) {
            return mStream.get(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // The status row is disabled, so it cannot be clicked.
            return getItemViewType(position) == VIEW_TYPE_MOVIE;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position at or past the end of the item list is the status row.
            return position >= mStream.size() ? VIEW_TYPE_LOADING : VIEW_TYPE_MOVIE;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public Object getItem(int position) {
            return getItemViewType(position) == VIEW_TYPE_MOVIE ? mStream.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the item's hashCode; the status row uses -1.
            return getItemViewType(position) == VIEW_TYPE_MOVIE ? mStream.get(position).hashCode() : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Two view types keep recycled status rows and item rows apart, so a recycled status
            // row already has its text.
            if (getItemViewType(position) == VIEW_TYPE_LOADING) {
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.list_item_stream_status, parent, false);
                    TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                    textView.setText(R.string.loading);
                }
            } else {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.list_item_stream_epg, null);
                    holder = new ViewHolder();
                    holder.img = (ImageView) convertView.findViewById(R.id.ester_item_img);
                    holder.name = (TextView) convertView.findViewById(R.id.ester_item_title);
                    holder.channel = (TextView) convertView.findViewById(R.id.ester_item_channel);
                    holder.time = (TextView) convertView.findViewById(R.id.ester_item_time);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }


                ScheduleItem movie = (ScheduleItem) getItem(position);
                holder.name.setText(movie.title);

                // Channel titles are looked up by the EPG channel id, narrowed to int.
                Channel.ChannelsList list = App.getDataManager().getChannelsList();
                holder.channel.setText(list.getTitleByEpgChannelId((int) movie.channel_id));
                holder.time.setText(TimeUtils.timeToString(movie.start));

                holder.img.setBackgroundColor(getResources().getColor(R.color.background_dark));
                Resource cover = null;
                if (movie.program != null) {
                    cover = movie.program.getTilePictureResource();
                }
                // Clearing the old image keeps a recycled row from showing another item's cover
                // while loading or when this item has none.
                holder.img.setImageDrawable(null);

                if (cover != null) {
                    // The cover URL is resolved by the data manager, and the image loader fills
                    // the view asynchronously.
                    String coverUrl = App.getDataManager().getResourceURL(cover);
                    ImageLoader.getInstance().displayImage(coverUrl, holder.img);
                }
            }

            return convertView;
        }

        public void clear() {
            mStream.clear();
            // Invalidated rather than changed, so the view drops its current rows before the new
            // query's pages arrive.
            notifyDataSetInvalidated();
        }
    }

    /**
     * Caches a row's child views in its tag so that recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        public ImageView img;
        public TextView name;
        public TextView time;
        public TextView channel;
    }
}
