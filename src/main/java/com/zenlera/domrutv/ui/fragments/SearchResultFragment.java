/*
 * Shows paged movie search results in a list (phone) or grid (tablet) and returns the chosen movie
 * as the host activity's result. A private Loader sends each page request through the app API with
 * a page size and offset, and passes answers to onLoadFinished, which appends them to mStream, the
 * list the adapter reads. Scrolling near the end calls loadMoreResults, while refresh empties the
 * list, re-initialises the loader and requests the first page. New parameters arrive either in the
 * fragment arguments or through a registered broadcast. The adapter appends a status row while a
 * page is pending, while more results remain or after a request fails, and the host receives the
 * result total after each load.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Movie;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.SearchResult;
import com.zenlera.domrutv.api.query.SearchParameters;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.core.utils.platform.Logger;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements AbsListView.OnScrollListener,
        LoaderManager.LoaderCallbacks<SearchResult> {

    /**
     * Identifies the single loader; onCreateLoader, refresh, loadMoreResults and the state helpers
     * all look it up by this id.
     */
    private static final int STREAM_LOADER_ID = 0;

    /**
     * Page size sent with each request; the loader multiplies its page counter by it to get the
     * item offset, so the third page starts at item 20.
     */
    private static final long MAX_RESULTS_PER_REQUEST = 10;

    private ListView mListView;
    private GridView mGridView;

    /**
     * First visible position saved across recreation, with -1 meaning nothing to restore;
     * onLoadFinished applies it once after the next delivered page and then sets it back to -1.
     */
    private int mListViewStatePosition;
    private int mListViewStateTop;

    private static final String STATE_POSITION = "position";
    private static final String STATE_TOP = "top";

    /**
     * Parameters handed to the loader when it is created; refresh(SearchParameters) replaces the
     * object, and the object's identity is what lets the loader drop answers to older requests.
     */
    private SearchParameters mSearchParameters = new SearchParameters();

    /**
     * Read by the adapter and the click listener and filled by onLoadFinished; pages are appended
     * in arrival order and refresh empties it.
     */
    private List<Movie> mStream = new ArrayList<Movie>();
    private StreamAdapter mStreamAdapter = new StreamAdapter();

    OnCountListener mListener;

    public static final String AGE_RATING_PARAM = "level";
    public static final String ASSET_ID_PARAM = "asset_id";
    public static final String SEARCH_DATA = "search";

    /**
     * Set from a resource flag in onCreateView: when true only mGridView is assigned, otherwise
     * only mListView, so each branch must touch only its own view.
     */
    private boolean tableUI;
    private boolean tableUIport;
    public static final String BROADCAST_ACTION = "ru.aximedia.domru_tv.ui.fragments.search_action";

    /**
     * Lets another component start a new search by sending BROADCAST_ACTION with parameters under
     * SEARCH_DATA; it is registered in onViewCreated and unregistered in onDestroyView, so it acts
     * only while the view exists.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            SearchParameters searchParameters = intent.getParcelableExtra(SEARCH_DATA);
            Logger.i("update::", "onReceive " + searchParameters.getQueryString());
            refresh(searchParameters);
        }
    };

    public SearchResultFragment() {
    }

    /**
     * Stores the parameters under the "param" key, which onActivityCreated reads to start the
     * first search.
     */
    public static Fragment newInstance(SearchParameters searchParameters) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle extras = new Bundle();
        extras.putParcelable("param", searchParameters);
        fragment.setArguments(extras);
        Logger.i("update::", "SearchResultFragment newInstance");
        return fragment;
    }

    @Override
    public void onDestroyView() {
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        super.onDestroyView();
    }

    /**
     * The host must implement OnCountListener because onLoadFinished reports the result total to
     * it; any other host fails here with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnCountListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSearchParamsSelectedListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader must exist before refresh runs, since refresh and loadMoreResults act only on
        // a loader found by id; it is created with the parameters held at that moment and then
        // re-initialised by refresh.
        getLoaderManager().initLoader(STREAM_LOADER_ID, null, this);
        if (!getArguments().isEmpty()) {
            if (getArguments().containsKey("param")) {
                SearchParameters param = getArguments()
                        .getParcelable("param");
                Logger.i("update::", "SearchResultFragment SearchParameters " + param.getQueryString());
                if (param != null) {
                    refresh(param);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_search_result, container, false);
        tableUI = getResources().getBoolean(R.bool.tablet_ui);
        tableUIport = getResources().getBoolean(R.bool.tablet_ui_port);
        if (tableUI) {
            mGridView = (GridView) mContentView.findViewById(R.id.listView);
        } else {
            mListView = (ListView) mContentView.findViewById(R.id.listView);
        }
        // Without saved state the position is -1, so onLoadFinished leaves the scroll position
        // alone.
        if (savedInstanceState != null) {
            mListViewStatePosition = savedInstanceState.getInt(STATE_POSITION, -1);
            mListViewStateTop = savedInstanceState.getInt(STATE_TOP, 0);
        } else {
            mListViewStateTop = 0;
            mListViewStatePosition = -1;
        }
        return mContentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records the first visible position and the pixel offset of the top child, so the scroll
        // point can be restored after the first page reloads; with no child the offset defaults to
        // 0.
        if (isAdded()) {
            if (tableUI) {
                View v = mGridView.getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                outState.putInt(STATE_POSITION, mGridView.getFirstVisiblePosition());
                outState.putInt(STATE_TOP, top);
            } else {
                View v = mListView.getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                outState.putInt(STATE_POSITION, mListView.getFirstVisiblePosition());
                outState.putInt(STATE_TOP, top);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter filter = new IntentFilter(BROADCAST_ACTION);
        getActivity().registerReceiver(broadcastReceiver, filter);
        Logger.i("update::", "SearchResultFragment registerReceiver");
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

    /**
     * Only movie rows can be clicked because the adapter disables the status row. After an
     * analytics event is sent, the movie's asset id and age rating are set as an OK result on the
     * host activity, which is then finished.
     */
    private AdapterView.OnItemClickListener itemClick() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Movie movie = mStream.get(position);
                if (movie != null) {
                    getAppTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.search_screen))
                            .setAction("VOD card click")
                            .setValue(movie.id)
                            .build());
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra(ASSET_ID_PARAM, movie.id);
                    intent.putExtra(AGE_RATING_PARAM, movie.getAgeRating());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * Requests the next page when the visible window reaches the second-to-last row, unless a
     * request is pending, no more results remain or nothing is shown. Example: first 5, visible 6,
     * total 11 gives 11 >= 10, so a load starts.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isStreamLoading()) {
            return;
        }
        if (!streamHasMoreResults()) {
            return;
        }
        if (visibleItemCount == 0) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            loadMoreResults();
        }
    }

    @Override
    public Loader<SearchResult> onCreateLoader(int loaderId, Bundle bundle) {
        switch (loaderId) {
            case STREAM_LOADER_ID:
                return new StreamLoader(getActivity(), mSearchParameters);
        }
        return null;
    }

    /**
     * Appends the page, notifies the adapter and passes the server total to the host, then applies
     * any saved scroll position once; the grid restores only the position, while the list also
     * restores the top offset.
     */
    @Override
    public void onLoadFinished(Loader<SearchResult> listLoader, SearchResult movies) {
        if (movies != null) {
            if (mStream == null) {
                mStream = movies.collection;
            } else {
                mStream.addAll(movies.collection);
            }
            mStreamAdapter.notifyDataSetChanged();
        }
        mListener.onCount(movies.total);
        if (tableUI) {
            if ((mListViewStatePosition != -1) && isAdded()) {
                mGridView.setSelection(mListViewStatePosition);
                mListViewStatePosition = -1;
            }
        } else {
            if ((mListViewStatePosition != -1) && isAdded()) {
                mListView.setSelectionFromTop(mListViewStatePosition, mListViewStateTop);
                mListViewStatePosition = -1;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<SearchResult> listLoader) {

    }

    /**
     * Replaces the parameters and forces a restart even while a request is in flight; the old
     * request's answer is then ignored when the new object differs from the one that request was
     * sent with.
     */
    public void refresh(SearchParameters searchParameters) {
        mSearchParameters = searchParameters;
        refresh(true);
    }

    public void refresh() {
        refresh(false);
    }

    /**
     * Without force, a pending request makes this a no-op. Otherwise the list is emptied, the
     * loader is reset to offset 0 and total 0 with the current parameters, and the first page is
     * requested.
     */
    public void refresh(boolean force) {
        Logger.i("update::", "refresh");
        if (isStreamLoading() && !force) {
            return;
        } else {
            Logger.i("update::", "refresh");
            mStream.clear();
            mStreamAdapter.notifyDataSetInvalidated();
            if (isAdded()) {
                StreamLoader loader = (StreamLoader) getLoaderManager().<SearchResult>getLoader(STREAM_LOADER_ID);
                if (loader != null) {
                    loader.init(mSearchParameters);
                }
            }
            loadMoreResults();
        }
    }

    /**
     * forceLoad reaches onForceLoad, which sends the request for the loader's current offset;
     * nothing happens when the fragment is not added or the loader is missing.
     */
    public void loadMoreResults() {
        if (isAdded()) {
            StreamLoader loader = (StreamLoader) getLoaderManager().<SearchResult>getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                loader.forceLoad();
            }
        }
    }

    /**
     * Reports loading when the fragment is not added or the loader is missing, which makes
     * onScroll and refresh(false) hold off in that state.
     */
    private boolean isStreamLoading() {
        if (isAdded()) {
            StreamLoader loader = (StreamLoader) getLoaderManager().<SearchResult>getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                return loader.isIsLoading();
            }
        }
        return true;
    }

    /**
     * Before the first answer the loader's total is 0, so this stays false until a page reports
     * how many results exist.
     */
    private boolean streamHasMoreResults() {
        if (isAdded()) {
            StreamLoader loader = (StreamLoader) getLoaderManager().<SearchResult>getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                return loader.hasMoreResults();
            }
        }
        return false;
    }

    private boolean streamHasError() {
        if (isAdded()) {
            StreamLoader loader = (StreamLoader) getLoaderManager().<SearchResult>getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                return loader.hasError();
            }
        }
        return false;
    }

    private static class ViewHolder {
        private TextView mVODTitle, mVODTitle2, mVODNote, mVODRatingImdb, mVODRatingKino,
                mVODLabel18, mVODLabelHD;
        private ImageView mVODImage;
    }

    // Pages through search results, MAX_RESULTS_PER_REQUEST items per request.
    private static class StreamLoader extends Loader<SearchResult> {

        /**
         * Number of pages delivered so far; the next request starts at offset times the page size.
         */
        private int offset;
        /**
         * Result total from the latest answer; hasMoreResults compares it with the number of items
         * requested so far.
         */
        private int total;
        List<Movie> mMovies;
        private boolean mIsLoading;
        private boolean mHasError;

        private SearchParameters mSearchParameters;

        public StreamLoader(Context context, SearchParameters searchString) {
            super(context);
            init(searchString);
        }

        /**
         * Called by the constructor and by the fragment's refresh, so a new search restarts paging
         * from the first page with no pending or error state.
         */
        private void init(SearchParameters searchParameters) {
            offset = 0;
            total = 0;
            mMovies = null;
            mIsLoading = false;
            mHasError = false;
            mSearchParameters = searchParameters;
        }

        @Override
        protected void onForceLoad() {
            loadBackground();
        }

        private void loadBackground() {
            // This flag is cleared in deliverResult or when the request fails. Until then, onScroll
            // and refresh(false) will not start another request.
            mIsLoading = true;
            mHasError = false;
            // Captured so each callback can tell whether the loader was re-initialised with
            // another parameters object while the request was out; answers and errors for older
            // parameters are ignored.
            final SearchParameters requestedParameters = mSearchParameters;
            App.getApi().requestSearchResultMovie(mSearchParameters, MAX_RESULTS_PER_REQUEST,
                    offset * MAX_RESULTS_PER_REQUEST, new Response.Listener<SearchResult>() {
                        @Override
                        public void onResponse(SearchResult response) {
                            if (requestedParameters != mSearchParameters) {
                                return;
                            }
                            total = response.total;
                            // Every answer updates total; a total of zero also shows a not-found
                            // toast, and the empty result is still passed on so the host receives
                            // the count.
                            if (total == 0) {
                                Toast.makeText(getContext(), getContext().getString(R.string.search_not_found), Toast.LENGTH_SHORT).show();
                            }
                            deliverResult(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (requestedParameters != mSearchParameters) {
                                return;
                            }
                            mIsLoading = false;
                            mHasError = true;
                        }
                    }
            );
        }

        /**
         * Example: with total 25, after two pages 25 > 20 holds, so more remain; after three, 25 >
         * 30 fails and paging stops.
         */
        private boolean hasMoreResults() {
            return total > (offset * MAX_RESULTS_PER_REQUEST);
        }

        @Override
        public void deliverResult(SearchResult data) {
            mIsLoading = false;
            // Results reach onLoadFinished only while the loader is started. The offset advances
            // only then, so the next forceLoad asks for the following page, and a result dropped
            // while the loader is stopped is requested again.
            if (isStarted()) {
                offset++;
                super.deliverResult(data == null ? null : data);
            }
        }

        @Override
        protected void onStartLoading() {
        }

        /**
         * Clearing the flag lets a later forceLoad proceed; an answer that arrives while stopped
         * is not delivered, because deliverResult checks isStarted.
         */
        @Override
        protected void onStopLoading() {
            mIsLoading = false;
        }

        @Override
        protected void onReset() {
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

        public void setSearchString(SearchParameters searchString) {
            mSearchParameters = searchString;
        }

        /**
         * Resets and restarts without requesting data, since onStartLoading does nothing; a page
         * is fetched only through forceLoad.
         */
        public void refresh() {
            reset();
            startLoading();
        }
    }

    /**
     * Row layout: one row per movie in mStream, followed by at most one status row showing a
     * loading text.
     */
    private class StreamAdapter extends BaseAdapter {

        private static final int VIEW_TYPE_MOVIE = 0;
        private static final int VIEW_TYPE_LOADING = 1;

        /**
         * Adds the status row while the first page is pending, while more results remain, or after
         * an error. Example: 10 movies of a total of 25 gives 11 rows, the last being the loading
         * row.
         */
        @Override
        public int getCount() {
            int count = mStream.size();
            if (isStreamLoading() && mStream.size() == 0 || streamHasMoreResults() || streamHasError()) {
                count++;
            }
            return count;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int pos) {
            return getItemViewType(pos) == VIEW_TYPE_MOVIE;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_LOADING + 1;
        }

        /**
         * Any position past the loaded movies is the status row, matching the single extra row
         * counted in getCount.
         */
        @Override
        public int getItemViewType(int position) {
            return (position >= mStream.size()) ? VIEW_TYPE_LOADING : VIEW_TYPE_MOVIE;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public Object getItem(int i) {
            return getItemViewType(i) == VIEW_TYPE_MOVIE ? mStream.get(i) : null;
        }

        /**
         * Movie ids come from the movie's hashCode; the status row uses -1.
         */
        @Override
        public long getItemId(int i) {
            return getItemViewType(i) == VIEW_TYPE_MOVIE ? mStream.get(i).hashCode() : -1;
        }

        /**
         * Views are recycled per view type, so the loading row's text is set only when it is first
         * inflated, and a movie row reuses the ViewHolder stored as its tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            if (getItemViewType(position) == VIEW_TYPE_LOADING) {
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(
                            R.layout.list_item_stream_status, viewGroup, false);
                    TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                    textView.setText(R.string.loading);
                }
            } else {
                Movie item = (Movie) getItem(position);
                ViewHolder holder;
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.list_item_stream_movie,
                            viewGroup, false);

                    holder = new ViewHolder();
                    holder.mVODTitle = (TextView) convertView.findViewById(R.id.vod_card_title);
                    holder.mVODTitle2 = (TextView) convertView.findViewById(R.id.vod_card_title2);
                    holder.mVODNote = (TextView) convertView.findViewById(R.id.vod_card_note);
                    holder.mVODRatingImdb = (TextView) convertView.findViewById(R.id.vod_card_rating_imdb);
                    holder.mVODRatingKino = (TextView) convertView.findViewById(R.id.vod_card_rating_kino);
                    holder.mVODLabel18 = (TextView) convertView.findViewById(R.id.vod_card_label_18);
                    holder.mVODLabelHD = (TextView) convertView.findViewById(R.id.vod_card_label_hd);
                    holder.mVODImage = (ImageView) convertView.findViewById(R.id.ester_item_img);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.mVODTitle2.setVisibility(View.GONE);
                holder.mVODTitle.setText(item.title);
                holder.mVODNote.setText(item.getNoteInfo());
                holder.mVODRatingImdb.setText(item.getIMBDRating());
                holder.mVODRatingKino.setText(item.getKinopoiskRating());
                // Cleared before the asynchronous image load so a recycled row does not keep the
                // previous movie's picture; a movie without a tile resource stays blank.
                holder.mVODImage.setImageDrawable(null);

                Resource tilePictureResource = item.getTilePictureResource();
                if (tilePictureResource != null) {
                    String url = App.getDataManager().getResourceURL(tilePictureResource);
                    ImageLoader.getInstance().displayImage(url, holder.mVODImage);
                }
            }
            return convertView;
        }
    }

    /**
     * Implemented by the host activity to receive the search result total each time onLoadFinished
     * runs.
     */
    public interface OnCountListener {
        public void onCount(int count);
    }
}
