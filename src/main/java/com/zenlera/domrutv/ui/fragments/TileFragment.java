/*
 * Shows one horizontal strip of up to ten video-on-demand items for a single section type, such as
 * new or popular entries of one category, with a title and a link to the full catalog. The section
 * type and analytics screen name arrive as fragment arguments. onCreateView resolves them through
 * init into a title, link text and SearchParameters, and loadResults pushes those parameters into
 * the loader and forces a fetch. The loader calls the remote search API, and its result reaches
 * onLoadFinished, which fills the list. A storage broadcast repeats the init and load path when
 * categories change, and taps on items or the link are reported to analytics before being passed
 * to the host activity.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.MovieAdapter;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Category;
import com.zenlera.domrutv.api.entity.Movie;
import com.zenlera.domrutv.api.entity.SearchResult;
import com.zenlera.domrutv.api.query.SearchParameters;
import com.zenlera.domrutv.api.query.SearchVODBuilder;
import com.zenlera.domrutv.receivers.ManagedStorageReceiver;
import com.zenlera.domrutv.ui.fragments.interfaces.IAssetCardOperationsListener;
import com.zenlera.domrutv.ui.fragments.interfaces.ShowVODCatalogCallbacks;
import com.zenlera.core.utils.platform.Logger;
import com.google.android.gms.analytics.HitBuilders;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.List;

/**
 * The host activity must implement both IAssetCardOperationsListener and ShowVODCatalogCallbacks,
 * because onAttach casts it to both.
 */
public class TileFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<List<Movie>>, ManagedStorageReceiver.IManagedStorageListener {

    public static final String SECTION_TYPE = "section_type";
    private static final String LOG_TAG = "TileFragment";
    private static final int ASSET_LOADER_ID = 1;
    private static final String SCREEN_NAME_ARG = "screen_name";

    /**
     * In init, each value other than INVALID selects a category external id paired with either NEW
     * or POPULARITY_RATING sorting. INVALID leaves the strip empty.
     */
    public enum TYPE {INVALID, NEW_MOVIE,
        POPULAR_FILM,
        NEW_TV_SERIES,
        POPULAR_TV_SERIES,
        NEW_CARTOON,
        POPULAR_CARTOON,
        NEW_BROADCAST,
        POPULAR_BROADCAST}

    /**
     * Taken once when the fragment object is constructed, then reused for every categories lookup.
     */
    private DataManager mDataManager = App.getDataManager();

    private MovieAdapter mAdapter;
    private TextView mButtonFindAll;
    private HListView mList;
    private IAssetCardOperationsListener mCardOperationsListener;
    private ShowVODCatalogCallbacks mShowVODCatalogCallbacks;
    private ManagedStorageReceiver mManagedStorageReceiver;
    private Category.CategoriesList mCategoriesList;
    /**
     * Built by initItem and null until a category id is found. It serves both as the loader query
     * and as what the find-all link hands to the catalog.
     */
    private SearchParameters mSearchParameters;
    private TextView mTitle;
    private String screen_name;

    private TYPE mType;

    public TileFragment() {
    }

    /**
     * The type and screen name go into the arguments bundle rather than fields, so onCreate can
     * read them back even when the framework recreates the fragment.
     */
    public static TileFragment newInstance(TYPE type, String screen_name){
        TileFragment relatedFragment = new TileFragment();
        Bundle args = new Bundle();
        args.putSerializable(SECTION_TYPE, type);
        args.putString(SCREEN_NAME_ARG, screen_name);
        relatedFragment.setArguments(args);
        return relatedFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(LOG_TAG, "onCreate | hash: " + hashCode());
        super.onCreate(savedInstanceState);
        // Defaults to INVALID when there are no arguments, which makes init return false and skips
        // loading.
        mType = TYPE.INVALID;
        if (getArguments() != null) {
            mType = (TYPE) getArguments().getSerializable(SECTION_TYPE);
            screen_name = getArguments().getString(SCREEN_NAME_ARG);
        }
        // On first creation the loader is built here, before onCreateView has made any
        // SearchParameters, so it starts with a null query. It fetches nothing until loadResults
        // sets a query and forces a load.
        getLoaderManager().initLoader(ASSET_LOADER_ID, null, this);
    }

    @Override
    public void onDestroy() {
        Logger.d(LOG_TAG, "onDestroy | hash: " + hashCode());
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(LOG_TAG, "onCreateView | hash: " + hashCode());
        View rootView = inflater.inflate(R.layout.fragment_vod, container, false);
        mTitle = (TextView) rootView.findViewById(R.id.vod_top_title);
        mButtonFindAll = (TextView) rootView.findViewById(R.id.vod_top_jump);
        mList = (HListView) rootView.findViewById(R.id.vod_top_hlv);

        mAdapter = new MovieAdapter(getActivity(), false, false);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(itemClick());
        mButtonFindAll.setOnClickListener(findAllClickListener());
        // The receiver is attached with each new view and detached in onDestroyView, so category
        // broadcasts reach this fragment only while its view exists.
        mManagedStorageReceiver = new ManagedStorageReceiver(getActivity(), "ru.aximedia.domru_tv.api", this);
        mManagedStorageReceiver.attachReceiver();

        // Categories must be read before init, because initItem looks up the category id in this
        // list.
        mCategoriesList = mDataManager.getCategories();
        if (init(mType)) {
            loadResults();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        Logger.d(LOG_TAG, "onDestroyView | hash: " + hashCode());
        // Pairs with attachReceiver in onCreateView; a view rebuilt later attaches a fresh
        // receiver.
        mManagedStorageReceiver.detachReceiver();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts share one try, so a host missing either interface fails here at attach time
        // rather than on the first click.
        try {
            mCardOperationsListener = (IAssetCardOperationsListener) activity;
            mShowVODCatalogCallbacks = (ShowVODCatalogCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implements IAssetCardOperationsListener");
        }
    }

    //region Broadcast
    @Override
    public void managedDateStorageUpdated(int aType) {
        // Only the categories update type is handled, and other types are ignored. Re-reading the
        // categories can turn a previously missing category id into a valid one, after which init
        // succeeds and the strip loads.
        switch (aType) {
            // categories update broadcast
            case 4125:
                Logger.d(LOG_TAG, "broadcast message received! | request: " + aType);
                mCategoriesList = mDataManager.getCategories();
                if (init(mType))
                    loadResults();
                break;
            default:
                break;
        }
    }

    //endregion

    //region List Click
    private AdapterView.OnItemClickListener itemClick() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mCardOperationsListener) {
                    // The position indexes whichever adapter onLoadFinished installed last, since
                    // mAdapter is replaced on each load.
                    Movie item = mAdapter.getMovie(position);
                    // Sends an event with the screen name as category, the type-specific card
                    // action and the movie id as value, then opens the card with that id and its
                    // age rating.
                    getAppTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(screen_name)
                            .setAction(getActionClick())
                            .setValue(item.id)
                            .build());
                    mCardOperationsListener.showVODCardFragment(item.id, item.getAgeRating());
                }
            }
        };
    }
    //endregion

    //region View Click
    private View.OnClickListener findAllClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the link action for this type, then gives the host the same search
                // parameters the strip was loaded with, so the full catalog uses that category and
                // sort.
                getAppTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(screen_name)
                        .setAction(getActionLink())
                        .build());
                mShowVODCatalogCallbacks.onShowCatalogFragment(mSearchParameters);
            }
        };
    }

    /**
     * Maps the type to the analytics action for the find-all link. INVALID matches no case and
     * yields an empty string.
     */
    private String getActionLink() {
        String action = "";
        switch (mType) {
            case NEW_MOVIE:
                action = "New films click";
                break;
            case POPULAR_FILM:
                action = "Popular films click";
                break;
            case NEW_TV_SERIES:
                action = "New serials click";
                break;
            case POPULAR_TV_SERIES:
                action = "Popular serials click";
                break;
            case NEW_CARTOON:
                action = "New cartoons click";
                break;
            case POPULAR_CARTOON:
                action = "Popular cartoons click";
                break;
            case NEW_BROADCAST:
                action = "New broadcast click";
                break;
            case POPULAR_BROADCAST:
                action = "Popular broadcast click";
                break;
        }
        return action;
    }
    //endregion

    private String getActionClick() {
        // Same mapping as getActionLink, but for a tap on a single card; INVALID again yields an
        // empty string.
        String action = "";
        switch (mType) {
            case NEW_MOVIE:
                action = "New film card click";
                break;
            case POPULAR_FILM:
                action = "Popular film card click";
                break;
            case NEW_TV_SERIES:
                action = "New serial card click";
                break;
            case POPULAR_TV_SERIES:
                action = "Popular serial card click";
                break;
            case NEW_CARTOON:
                action = "New cartoon card click";
                break;
            case POPULAR_CARTOON:
                action = "Popular cartoon card click";
                break;
            case NEW_BROADCAST:
                action = "New broadcast card click";
                break;
            case POPULAR_BROADCAST:
                action = "Popular broadcast card click";
                break;
        }
        return action;
    }

    /**
     * Returns true only when the type is valid and its category id resolves. For example,
     * POPULAR_CARTOON looks up "local:cartoons" with POPULARITY_RATING sorting, and loading
     * proceeds only if that id is in the current categories list.
     */
    private boolean init(TYPE aType) {
        switch (aType) {
            case NEW_MOVIE:
                return initItem("Новые фильмы", "Все новые фильмы", "local:movies", SearchVODBuilder.SORT_TYPE.NEW);
            case POPULAR_FILM:
                return initItem("Популярные", "Все популярные фильмы", "local:movies", SearchVODBuilder.SORT_TYPE.POPULARITY_RATING);
            case NEW_TV_SERIES:
                return initItem("Новые сериалы", "Все новые сериалы", "local:tv_series", SearchVODBuilder.SORT_TYPE.NEW);
            case POPULAR_TV_SERIES:
                return initItem("Популярные", "Все популярные сериалы", "local:tv_series", SearchVODBuilder.SORT_TYPE.POPULARITY_RATING);
            case NEW_CARTOON:
                return initItem("Новые мультфильмы", "Все новые мультфильмы", "local:cartoons", SearchVODBuilder.SORT_TYPE.NEW);
            case POPULAR_CARTOON:
                return initItem("Популярные", "Все популярные мультфильмы", "local:cartoons", SearchVODBuilder.SORT_TYPE.POPULARITY_RATING);
            case NEW_BROADCAST:
                return initItem("Новые передачи", "Все новые передачи", "local:broadcast", SearchVODBuilder.SORT_TYPE.NEW);
            case POPULAR_BROADCAST:
                return initItem("Популярные", "Все популярные передачи", "local:broadcast", SearchVODBuilder.SORT_TYPE.POPULARITY_RATING);
            case INVALID:
                return false;
        }
        return false;
    }

    private boolean initItem(String aTitle, String aLink, String aCategoryExtId, SearchVODBuilder.SORT_TYPE aSortType) {
        // Title and link text are set before the lookup, so they appear even when the category is
        // missing and nothing loads.
        mTitle.setText(aTitle);
        mButtonFindAll.setText(aLink);
        long categoryId = mCategoriesList.getCategoryId(aCategoryExtId);
        // A result of -1 means the category is not in the list. In that case mSearchParameters
        // keeps its earlier value and false is returned.
        if (categoryId != -1) {
            mSearchParameters = new SearchParameters();
            mSearchParameters.setSortType(aSortType);
            mSearchParameters.setCategory(categoryId);
            return true;
        }
        return false;
    }

    private void loadResults() {
        // The isAdded check keeps the loader manager from being used while the fragment is not
        // attached to an activity.
        if (isAdded()) {
            Loader loader = getLoaderManager().getLoader(ASSET_LOADER_ID);
            // The query is pushed into the existing loader because that loader was created with
            // whatever parameters existed in onCreate. forceLoad then runs onForceLoad.
            if (loader != null) {
                ((AssetListLoader)loader).setSearchParameters(mSearchParameters);
                loader.forceLoad();
            }
        }
    }

    //region Load
    @Override
    public Loader<List<Movie>> onCreateLoader(int id, Bundle args) {
        // Only ASSET_LOADER_ID is served. It receives the current mSearchParameters, which is null
        // when called from onCreate on first creation.
        if (id == ASSET_LOADER_ID) {
            return new AssetListLoader(getActivity(), mSearchParameters);
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<List<Movie>> loader, List<Movie> data) {
        // A null list is skipped. Every non-null result, including results from reloads
        // triggered by the broadcast, replaces the list contents through a fresh adapter.
        if (null != data) {
            mAdapter = new MovieAdapter(getActivity(), false, false);
            mList.setAdapter(mAdapter);
            mAdapter.addMovies(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Movie>> loader) {
    }

    /**
     * A plain Loader rather than a background-thread loader: onForceLoad only issues a network
     * request, and the result is delivered from its response callback.
     */
    private static class AssetListLoader extends Loader<List<Movie>> {

        private static final int START_OFFSET = 0;
        /**
         * Each request asks for ten items starting at offset zero, so the strip shows only the
         * first page.
         */
        private static final int LIMIT_ASSET = 10;

        SearchParameters searchParameters;

        public AssetListLoader(Context context, SearchParameters query) {
            super(context);
            searchParameters = query;
        }

        @Override
        protected void onForceLoad() {
            // With a null query the forced load does nothing and no result is delivered.
            if (searchParameters != null) {
                loadBackground();
            }
        }

        public void setSearchParameters(SearchParameters query){
            searchParameters = query;
        }

        private void loadBackground() {
            // The response's collection becomes the loader result and reaches onLoadFinished,
            // where a null collection leaves the list unchanged.
            App.getApi().requestSearchResultMovie(searchParameters, LIMIT_ASSET, START_OFFSET, new Response.Listener<SearchResult>() {
                @Override
                public void onResponse(SearchResult response) {
                    deliverResult(response.collection);
                }
            });
        }
    }
    //endregion
}
