/*
 * Shows a paged catalog of movies that the user filters by category (the action bar dropdown),
 * genre, country, year and sort order. Search parameters arrive through the fragment arguments.
 * The filter controls are filled from the category, genre and country lists held by the data
 * manager. Changing a filter rebuilds the one shared SearchParameters object in place and
 * re-initialises the StreamLoader, which requests pages of results from the API and adds them to
 * its list. The adapter shows the loaded movies plus one trailing status row, and scrolling near
 * the end asks the loader for the next page.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Category;
import com.zenlera.domrutv.api.entity.Country;
import com.zenlera.domrutv.api.entity.Genre;
import com.zenlera.domrutv.api.entity.Movie;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.SearchResult;
import com.zenlera.domrutv.api.query.SearchParameters;
import com.zenlera.domrutv.api.query.SearchVODBuilder;
import com.zenlera.domrutv.receivers.ManagedStorageReceiver;
import com.zenlera.domrutv.ui.components.MultiSelectSpinner;
import com.zenlera.domrutv.ui.fragments.interfaces.IAssetCardOperationsListener;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CatalogFragment extends Fragment implements AbsListView.OnScrollListener, LoaderManager.LoaderCallbacks<List<Movie>>, ManagedStorageReceiver.IManagedStorageListener {

    private final String LOG_TAG = "CatalogFragment";

    /**
     * Stores the parameters as a parcelable under SEARCH_PARAMS, and onCreate reads them back from
     * these arguments.
     */
    public static CatalogFragment newInstance(SearchParameters searchParams) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putParcelable(SEARCH_PARAMS, searchParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The single loader id that every getLoader lookup in this fragment uses to reach the
     * StreamLoader.
     */
    private static final int STREAM_LOADER_ID = 0;
    private static final String SEARCH_PARAMS = "search_params";
    /**
     * Bundle keys for the first visible adapter position and the pixel offset of the first child.
     * onSaveInstanceState writes them and onCreateView reads them back.
     */
    private static final String STATE_POSITION = "position";
    private static final String STATE_TOP = "top";

    private ManagedStorageReceiver mManagedStorageReceiver;
    private Category.CategoriesList mCategoriesList;
    private IAssetCardOperationsListener mCardOperationsListener;

    /**
     * The list the adapter draws. onLoadFinished replaces it with the copy the loader delivers,
     * and refresh clears it.
     */
    private List<Movie> mStream = new ArrayList<>();

    private StreamAdapter mStreamAdapter = new StreamAdapter();

    /**
     * Read from resources. tableUI without tableUIport means a tablet in landscape, tableUI with
     * tableUIport means a tablet in portrait, and neither means a phone layout.
     */
    private boolean tableUI = false;
    private boolean tableUIport = false;
    /**
     * Assigned only by the tablet setup. listView is assigned only by the phone setup, and the
     * tableUI flag decides which one later code touches.
     */
    private GridView listGridView;
    private View rootView;
    private MultiSelectSpinner mSpinnerGenre;
    private Spinner mSpinnerCountry;
    private Spinner mSpinnerYear;
    private Spinner mSpinnerSorting;
    /**
     * -1 means no saved scroll position is waiting to be restored. onLoadFinished applies a saved
     * position once and then sets this back to -1.
     */
    private int mListViewStatePosition;
    private int mListViewStateTop;
    private ListView listView;
    private GridLayout gridLayout;
    /**
     * Layout resource for spinner rows, chosen per device layout and reused by every spinner
     * adapter built here.
     */
    private int resSp;
    private SearchParameters mSearchParameters = new SearchParameters();

    /**
     * Positions in the action bar dropdown. initActionBar fills that dropdown with three entries,
     * so ALL_BROADCAST is only used where the item count is checked first.
     */
    private static final int ALL_MOVIES = 0;
    private static final int ALL_SERIES = 1;
    private static final int ALL_CARTOONS = 2;
    private static final int ALL_BROADCAST = 3;

    /**
     * Page size. The loader counts pages rather than items, so a request starts at offset times
     * this value.
     */
    private static final long MAX_RESULTS_PER_REQUEST = 10;

    public enum TYPE {FILMS, CARTOON, SERIAL, PROGRAMM}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d(LOG_TAG, "onCreate | hash: " + hashCode());

        super.onCreate(savedInstanceState);

        // Resource flags are read before any views exist, because onCreateView branches on them.
        tableUI = this.getResources().getBoolean(R.bool.tablet_ui);
        tableUIport = getResources().getBoolean(R.bool.tablet_ui_port);

        // The receiver is attached here and detached in onDestroy. Its change callbacks come back
        // to managedDateStorageUpdated.
        mManagedStorageReceiver = new ManagedStorageReceiver(this.getActivity(), "ru.aximedia.domru_tv.api", this);
        mManagedStorageReceiver.attachReceiver();

        // Categories must be loaded before onCreateView, because updateControls and the
        // dropdown-to-category mapping both read them.
        mCategoriesList = mDataManager.getCategories();

        setHasOptionsMenu(false);

        // Replaces the default parameters with the ones that newInstance packed into the
        // arguments.
        mSearchParameters = getArguments().getParcelable(SEARCH_PARAMS);
    }

    @Override
    public void onDestroy() {
        Logger.d(LOG_TAG, "onDestroy | hash: " + hashCode());
        super.onDestroy();

        // Pairs with attachReceiver in onCreate, so no storage callbacks reach the fragment after
        // it is destroyed.
        mManagedStorageReceiver.detachReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(LOG_TAG, "onCreateView | hash: " + hashCode());

        rootView = inflater.inflate(R.layout.fragment_vod_all, container, false);

        // Picks the spinner row layout and the result container. A tablet in landscape uses the
        // plain text layout with a grid. A tablet in portrait uses the left-aligned text layout
        // with a grid. A phone uses the left-aligned layout with a list whose header holds the
        // filters.
        if (tableUI && !tableUIport) {
            resSp = R.layout.adapter_spinner_text;
            viewSetupTablet(inflater);
        } else {
            resSp = R.layout.adapter_spinner_text_left;
            if (!tableUI) {
                viewSetupPhone(inflater);
            } else {
                viewSetupTablet(inflater);
            }
        }
        // The spinners found during view setup must exist before updateControls fills them, and
        // the dropdown must be installed before setSearchParams selects an item in it.
        initActionBar();
        updateControls();

        // A missing key gives -1 for the position, which means nothing to restore.
        if (savedInstanceState != null) {
            mListViewStatePosition = savedInstanceState.getInt(STATE_POSITION, -1);
            mListViewStateTop = savedInstanceState.getInt(STATE_TOP, 0);
        } else {
            mListViewStateTop = 0;
            mListViewStatePosition = -1;
        }

        // The loader is only created in onActivityCreated. Until then isStreamLoading reports
        // true, so this non-forced refresh leaves the stream alone and the first page comes from
        // the loader's onStartLoading.
        setSearchParams(mSearchParameters);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        Logger.d(LOG_TAG, "onDestroyView | hash: " + hashCode());

        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the card listener. A failed cast is rethrown with a
            // message that names the activity.
            mCardOperationsListener = (IAssetCardOperationsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implements IAssetCardOperationsListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d(LOG_TAG, "onActivityCreated " + hashCode());

        // Creates the StreamLoader with the current parameters on first use. An existing loader
        // with this id is reused and its data is delivered again through onLoadFinished.
        getLoaderManager().initLoader(STREAM_LOADER_ID, null, this);
    }

    @Override
    public void managedDateStorageUpdated(int contentType) {
        // Reloads the category list and rebuilds the filter controls only for the listed content
        // types. Any other content type is ignored.
        switch (contentType) {
            // categories, genres and countries changed
            case 4108:
            case 4124:
            case 4125: {
                mCategoriesList = mDataManager.getCategories();
                updateControls();
            } break;

            default:
                break;
        }
    }

    // actionbar: select category

    private void initActionBar() {
        // The dropdown lives in the activity's action bar, so it is installed again whenever this
        // fragment rebuilds or is shown.
        ActionBar actionBar = getActivity().getActionBar();

        // for dropdown navigation in actionbar
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);

        // The three titles line up with ALL_MOVIES, ALL_SERIES and ALL_CARTOONS.
        ArrayAdapter<String> adapterAllCategories = new ArrayAdapter<String>(
                this.getActivity(), R.layout.spinner_nav_item,
                new String[] {"Все фильмы", "Все сериалы", "Все мультфильмы"}
        );

        // A new listener is created on every call, so its synthetic flag starts fresh each time
        // the navigation callbacks are set.
        final NavigationListener navigationListener = new NavigationListener();

        adapterAllCategories.setDropDownViewResource(R.layout.spinner_nav);
        actionBar.setListNavigationCallbacks(adapterAllCategories, navigationListener);
    }

    /**
     * Converts a dropdown position into an index in mCategoriesList by looking up the category
     * type. Positions outside the four constants return 0, which callers treat as all categories
     * with the global genre and country lists.
     */
    private int getCategoryListIndexByActionBarIndex(final int itemPosition) {
        int select_category = 0;

        switch (itemPosition) {
            case ALL_MOVIES:
                select_category = mCategoriesList.getIndexByType(Category.TYPE.MOVIES);
                break;
            case ALL_SERIES:
                select_category = mCategoriesList.getIndexByType(Category.TYPE.TV_SERIES);
                break;
            case ALL_CARTOONS:
                select_category = mCategoriesList.getIndexByType(Category.TYPE.CARTOONS);
                break;
            case ALL_BROADCAST:
                select_category = mCategoriesList.getIndexByType(Category.TYPE.BROADCAST);
                break;
            default:
                break;
        }

        return select_category;
    }

    /**
     * Chooses the dropdown item from the category's extid. A category id of -1 selects the first
     * item. An extid that matches none of the four checks leaves the current selection unchanged.
     */
    private void setSelectedNavigatorItemInActionBar(final SearchParameters searchParameters) {
        long categoryId = searchParameters.getCategory();
        ActionBar actionBar = getActivity().getActionBar();

        if (categoryId != -1 && actionBar != null) {
            String extid = mCategoriesList.getExtid(categoryId);

            if (extid == null) {
                Logger.e(LOG_TAG, "Не найден extid по id = " + categoryId);
            } else {
                if (extid.equals("local:movies")) {
                    actionBar.setSelectedNavigationItem(ALL_MOVIES);
                }

                if (extid.equals("local:tv_series")) {
                    actionBar.setSelectedNavigationItem(ALL_SERIES);
                }

                if (extid.equals("local:cartoons")) {
                    actionBar.setSelectedNavigationItem(ALL_CARTOONS);
                }

                // The broadcast item is selected only when the dropdown has more than three
                // entries. With the three-entry adapter from initActionBar, this condition is
                // false.
                if (extid.equals("local:broadcast") && actionBar.getNavigationItemCount() > ALL_BROADCAST) {
                    actionBar.setSelectedNavigationItem(ALL_BROADCAST);
                }
            }
        } else {
            actionBar.setSelectedNavigationItem(ALL_MOVIES);
        }
    }

    /**
     * A null argument keeps the current parameters. In both cases the dropdown is synced and a
     * non-forced refresh follows.
     */
    public void setSearchParams(final SearchParameters searchParam) {
        if (searchParam != null) {
            mSearchParameters = searchParam;
        }

        setSelectedNavigatorItemInActionBar(mSearchParameters);

        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown again, the dropdown and its selection are reinstalled on the
        // activity's action bar.
        if (!hidden) {
            initActionBar();
            setSelectedNavigatorItemInActionBar(mSearchParameters);
        }
    }

    /**
     * Ignores the first callback. Later selections map the dropdown position to a category index
     * and rebuild the genre and country spinners through updateSpinnerValues, which forces a
     * reload.
     */
    private class NavigationListener implements ActionBar.OnNavigationListener {

        // the first callback comes from setting the navigation callbacks and is ignored
        private boolean synthetic = true;

        public NavigationListener() {
        }

        @Override
        public boolean onNavigationItemSelected(final int itemPosition, final long itemId) {

            if (synthetic) {
                synthetic = false;
            } else {
                int select_category = getCategoryListIndexByActionBarIndex(itemPosition);
                updateSpinnerValues(select_category);
            }

            // Returning true tells the action bar that the selection was handled.
            return true;
        }
    }

    /**
     * The category whose genre and country lists currently fill the spinners; null means the
     * global lists. updateSpinnerValues reads it to turn old spinner positions into ids before it
     * switches lists.
     */
    private Category.CategoryFullInfo mPreviousSelectedCategory = null;
    /**
     * Resolved when the fragment is constructed, so it is already set when onCreate calls
     * getCategories.
     */
    private DataManager mDataManager = App.getDataManager();

    /**
     * Serves the movies in mStream followed by at most one status row that shows the loading text.
     */
    private class StreamAdapter extends BaseAdapter {
        private static final int VIEW_TYPE_MOVIE = 0;
        private static final int VIEW_TYPE_LOADING = 1;

        @Override
        public int getCount() {
            // One extra row is added when the first page is still loading, when more pages exist,
            // or after an error. For example, 10 movies with more results give 11 rows, and an
            // empty list that is still loading gives 1 row.
            int count = mStream.size();

            if ((isStreamLoading() && mStream.size() == 0) || streamHasMoreResults() || streamHasError()) {
                count++;
            }
            return count;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * Only movie rows are enabled, so the status row cannot be clicked.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == VIEW_TYPE_MOVIE;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position past the end of mStream is the status row.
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
            // Ids come from Movie.hashCode, and the status row gets -1.
            return getItemViewType(position) == VIEW_TYPE_MOVIE ? mStream.get(position).hashCode() : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView;
            // The status text is set only when the row is inflated. A recycled status view keeps
            // the text it already has.
            if (getItemViewType(position) == VIEW_TYPE_LOADING) {
                rowView = convertView;
                if (convertView == null) {
                    rowView = getActivity().getLayoutInflater().inflate(R.layout.list_item_stream_status, parent, false);
                    TextView textView = ((TextView) rowView.findViewById(android.R.id.text1));

                    textView.setText(R.string.loading);
                }
            } else {
                final Movie movie = (Movie) getItem(position);
                rowView = convertView;

                ViewHolder vh;

                // Inflates the row and caches its child views in a ViewHolder tag, so recycled
                // rows skip the findViewById calls.
                if (rowView == null) {
                    rowView = getActivity().getLayoutInflater().inflate(R.layout.list_item_stream_movie, parent, false);
                    vh = new ViewHolder();

                    vh.mVODTitle = (TextView) rowView.findViewById(R.id.vod_card_title);
                    vh.mVODTitle2 = (TextView) rowView.findViewById(R.id.vod_card_title2);

                    vh.mVODNote = (TextView) rowView.findViewById(R.id.vod_card_note);
                    vh.mVODRatingImdb = (TextView) rowView.findViewById(R.id.vod_card_rating_imdb);
                    vh.mVODRatingKino = (TextView) rowView.findViewById(R.id.vod_card_rating_kino);
                    vh.mVODLabel18 = (TextView) rowView.findViewById(R.id.vod_card_label_18);
                    vh.mVODLabelHD = (TextView) rowView.findViewById(R.id.vod_card_label_hd);
                    vh.mVODImage = (ImageView) rowView.findViewById(R.id.ester_item_img);

                    rowView.setTag(vh);
                } else {
                    vh = (ViewHolder) rowView.getTag();
                }

                vh.mVODTitle2.setVisibility(View.GONE);

                vh.mVODTitle.setText(movie.title);

                vh.mVODNote.setText(movie.getNoteInfo());
                vh.mVODRatingImdb.setText(movie.getIMBDRating());
                vh.mVODRatingKino.setText(movie.getKinopoiskRating());

                Resource tile = movie.getTilePictureResource();

                // The previous image is cleared before the asynchronous load, so a recycled row
                // does not show the last movie's picture. A movie without a tile resource keeps an
                // empty image.
                vh.mVODImage.setImageDrawable(null);

                if (tile != null) {
                    String url = mDataManager.getResourceURL(tile);
                    ImageLoader.getInstance().displayImage(url, vh.mVODImage);
                }
            }
            return rowView;
        }
    }

    /**
     * Shared by the country, year and sorting spinners. Any selection rebuilds the search
     * parameters from all the controls through update.
     */
    private AdapterView.OnItemSelectedListener selectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            update();
        }
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemClickListener itemClick() {

        return new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int real_position = position;

                // On phones the list has the filter grid as a header, so header rows are
                // subtracted to get the index in mStream. For example, with one header, list
                // position 1 maps to movie 0. The grid has no header, so its positions are used as
                // they are.
                if (!tableUI) {
                    real_position -= listView.getHeaderViewsCount();
                }

                // A negative result means the filter header was clicked, and the click is ignored.
                if (real_position < 0) {
                    return;
                }

                Movie item = (Movie) mStream.get(real_position);

                if (mCardOperationsListener != null) {
                    // Hands the movie id and age rating to the host activity, which opens the
                    // card.
                    mCardOperationsListener.showVODCardFragment(item.id, item.getAgeRating());
                }
            }
        };
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The view is rebuilt inside the existing root instead of the fragment being recreated.
        // The old children are removed first.
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        ViewGroup vg = (ViewGroup) getView();
        vg.removeAllViewsInLayout();

        // Because a parent is passed, inflate attaches the layout to vg and returns vg itself, so
        // rootView points at the outer view and later lookups search the new children.
        rootView = inflater.inflate(R.layout.fragment_vod_all, vg);

        // Re-read because the resource qualifiers can change with orientation, for example from a
        // tablet in landscape to a tablet in portrait.
        tableUI = this.getResources().getBoolean(R.bool.tablet_ui);
        tableUIport = this.getResources().getBoolean(R.bool.tablet_ui_port);
        if (tableUI && !tableUIport) {
            resSp = R.layout.adapter_spinner_text;
            viewSetupTablet(inflater);
        } else {
            resSp = R.layout.adapter_spinner_text_left;
            if (!tableUI) {
                viewSetupPhone(inflater);
            } else {
                viewSetupTablet(inflater);
            }
        }

        initActionBar();
        updateControls();

        // The loader exists by now, so unless a load is already running this clears the list,
        // re-initialises the loader and fetches the first page again.
        setSearchParams(mSearchParameters);
    }

    /**
     * The grid shares the single adapter and reports scrolling to this fragment for paging.
     */
    private void viewSetupTablet(LayoutInflater inflater) {
        listGridView = (GridView) rootView.findViewById(R.id.listView);

        listGridView.setOnItemClickListener(itemClick());
        listGridView.setOnScrollListener(this);
        listGridView.setAdapter(mStreamAdapter);

        viewSetup();
    }

    private void viewSetup() {
        mSpinnerGenre = (MultiSelectSpinner) rootView.findViewById(R.id.spinner_search_params_genre);
        // Genre changes apply when the multi-select closes, not on each toggle.
        mSpinnerGenre.setOnCloseListener(new MultiSelectSpinner.OnCloseListener() {
            @Override
            public void onClose() {
                update();
            }
        });
        mSpinnerCountry = (Spinner) rootView.findViewById(R.id.spinner_search_params_country);
        mSpinnerCountry.setOnItemSelectedListener(selectedListener);
        mSpinnerYear = (Spinner) rootView.findViewById(R.id.spinner_search_params_year);
        mSpinnerYear.setOnItemSelectedListener(selectedListener);
        mSpinnerSorting = (Spinner) rootView.findViewById(R.id.spinner_repeat);
        mSpinnerSorting.setOnItemSelectedListener(selectedListener);
    }

    private void viewSetupPhone(LayoutInflater inflater) {
        listView = (ListView) rootView.findViewById(R.id.listView);
        ViewGroup viewGroup = null;
        // Inflated without a parent and added as a list header, so the filters scroll with the
        // results. The header is added before setAdapter, which older platform versions require.
        gridLayout = (GridLayout) inflater.inflate(R.layout.gird_filters, viewGroup, false);
        listView.addHeaderView(gridLayout);

        listView.setOnItemClickListener(itemClick());
        listView.setOnScrollListener(this);
        listView.setAdapter(mStreamAdapter);

        viewSetup();
    }

    /**
     * Fills every filter control from mSearchParameters. A category, year or country that cannot
     * be found falls back to position 0.
     */
    private void updateControls() {
        List<String> list;

        // КАТЕГОРИЯ
        int selected_category = mCategoriesList.getIndexById(mSearchParameters.getCategory());
        if (selected_category == -1) {
            selected_category = 0;
        }

        // With no matching category, index 0 is used. initSpinnerValues then shows the global
        // genres and countries.
        mPreviousSelectedCategory = mCategoriesList.get(selected_category);

        if (mPreviousSelectedCategory != null) {
            initSpinnerValues(selected_category);
        }

        // ГОД
        list = Utils.getYearsList();
        // Years are matched by their string form. A year that is not in the list selects position
        // 0, which update reads as no year filter.
        int selected_year = list.indexOf(String.valueOf(mSearchParameters.getYear()));
        if (selected_year == -1) {
            selected_year = 0;
        }

        AdapterSpinnerOneLineText adapter_years = new AdapterSpinnerOneLineText(getActivity(), resSp, list);

        // A tablet in landscape gets the light centred dropdown row. Every other layout gets the
        // plain centred row.
        if (tableUI && !tableUIport) {
            adapter_years.setDropDownViewResource(R.layout.adapter_spinner_text_center_light);
        } else {
            adapter_years.setDropDownViewResource(R.layout.adapter_spinner_text_center);
        }

        mSpinnerYear.setAdapter(adapter_years);
        mSpinnerYear.setSelection(selected_year);

        // СОРТИРОВКА
        list = Arrays.asList(this.getResources().getStringArray(R.array.array_text_spinner_sorting));
        AdapterSpinnerOneLineText adapter_sorting = new AdapterSpinnerOneLineText(getActivity(), resSp, list);
        adapter_sorting.setDropDownViewResource(resSp);
        mSpinnerSorting.setAdapter(adapter_sorting);
        // The spinner position is the SORT_TYPE ordinal, and update maps the position back through
        // values(). Because of this, the string array order must match the enum order.
        mSpinnerSorting.setSelection(mSearchParameters.getSortType().ordinal());

        // ДЕФИНИЦИЯ
        list = Arrays.asList(this.getResources().getStringArray(R.array.array_text_spinner_definition));
        AdapterSpinnerOneLineText adapter_definition = new AdapterSpinnerOneLineText(getActivity(), resSp, list);
        adapter_definition.setDropDownViewResource(resSp);
    }

    /**
     * Index 0 uses the global genre and country lists, and any other index uses that category's
     * own lists. The ids saved in the parameters are mapped to positions in those lists, and ids
     * not found in a list are left unmarked.
     */
    private void initSpinnerValues(final int selectedCategory) {

        Genre.GenresList genresList;
        Country.CountriesList countriesList;

        // Жанры, страны
        if (selectedCategory == 0) {
            genresList = mDataManager.getGenres();
            countriesList = mDataManager.getCountries();
        } else {
            Category.CategoryFullInfo category = mCategoriesList.get(selectedCategory);
            genresList = category.genres;
            countriesList = category.countries;
        }

        ArrayList<String> list;

        // ЖАНРЫ
        list = genresList.getValues();
        // One checked flag per genre entry. For example, saved genre ids found at positions 2 and
        // 5 set those two flags to true.
        boolean[] selectedList = new boolean[list.size()];
        Arrays.fill(selectedList, false);

        long[] selectedGenres = mSearchParameters.getGenres();
        if (selectedGenres != null && selectedGenres.length > 0) {
            for (long id : selectedGenres) {
                int index = genresList.getIndexById(id);
                if (index != -1) {
                    selectedList[index] = true;
                }
            }
        }

        mSpinnerGenre.setItems(list, selectedList, R.string.text_value_not_defined_genre);
        // With an empty genre list the multi-select is disabled.
        mSpinnerGenre.setEnabled(genresList.size() > 0);

        // СТРАНЫ
        AdapterSpinnerOneLineText adapter_country = new AdapterSpinnerOneLineText(getActivity(), resSp, countriesList.getTitlesList());
        adapter_country.setDropDownViewResource(resSp);
        mSpinnerCountry.setAdapter(adapter_country);

        // The saved country id is converted to a position. An id that is absent falls back to the
        // first entry.
        int selectedCountry = countriesList.getIndexById(mSearchParameters.getCountry());
        if (selectedCountry == -1) {
            selectedCountry = 0;
        }

        mSpinnerCountry.setSelection(selectedCountry);
        // A list holding only the entry with id -1 has no real country to choose, so the spinner
        // is disabled.
        if (countriesList.size() == 1 && countriesList.get(0).id == -1) {
            mSpinnerCountry.setEnabled(false);
        } else {
            mSpinnerCountry.setEnabled(true);
        }

        // Non-forced, so a load that is already running is not interrupted.
        refresh();
    }

    /**
     * Runs when the dropdown category changes. The current spinner positions are only meaningful
     * in the lists that filled the spinners, so they are first converted to ids using the previous
     * category's lists. The new category's lists are then loaded and those ids are mapped to new
     * positions.
     */
    private void updateSpinnerValues(final int selectedCategory) {

        Genre.GenresList previous_category_genresList;
        Country.CountriesList previous_category_countriesList;

        // A null previous category or one with id -1 means the spinners were filled from the
        // global lists.
        if (mPreviousSelectedCategory == null || mPreviousSelectedCategory.id == -1) {
            previous_category_genresList = mDataManager.getGenres();
            previous_category_countriesList = mDataManager.getCountries();
        } else {
            previous_category_genresList = mPreviousSelectedCategory.genres;
            previous_category_countriesList = mPreviousSelectedCategory.countries;
        }

        Genre.GenresList current_category_genresList;
        Country.CountriesList current_category_countriesList;

        // выбранный жанр
        List<Integer> selected_genres = mSpinnerGenre.getSelectedItems();
        if (selected_genres != null && selected_genres.size() > 0) {
            long[] genres_id = new long[selected_genres.size()];

            // Each selected value is a position in the previous genre list, converted to that
            // genre's id.
            for (int i = 0; i < selected_genres.size(); i++) {
                int genre_id = selected_genres.get(i);
                Genre item = previous_category_genresList.get(genre_id);
                genres_id[i] = item.id;
            }

            mSearchParameters.setGenres(genres_id);
        } else {
            mSearchParameters.setGenres(null);
        }

        // ВСЕ ЖАНРЫ + СТРАНЫ
        if (selectedCategory == 0) {
            current_category_genresList = mDataManager.getGenres();
            current_category_countriesList = mDataManager.getCountries();
            // Setting this to null makes the next category change read positions against the
            // global lists.
            mPreviousSelectedCategory = null;
        } else {
            mPreviousSelectedCategory = mCategoriesList.get(selectedCategory);
            current_category_genresList = mPreviousSelectedCategory.genres;
            current_category_countriesList = mPreviousSelectedCategory.countries;
            mSearchParameters.setCategory(mPreviousSelectedCategory.id);
        }

        ArrayList<String> list;

        // ЖАНРЫ
        list = current_category_genresList.getValues();
        boolean[] selectedList = new boolean[list.size()];
        Arrays.fill(selectedList, false);

        long[] selectedGenres = mSearchParameters.getGenres();

        // Genres that the new category lacks stay in the search parameters but are not checked in
        // the spinner.
        if (selectedGenres != null && selectedGenres.length > 0) {
            for (long id : selectedGenres) {
                int index = current_category_genresList.getIndexById(id);
                if (index != -1) {
                    selectedList[index] = true;
                }
            }
        }

        mSpinnerGenre.setItems(list, selectedList, R.string.text_value_not_defined_genre);
        mSpinnerGenre.setEnabled(current_category_genresList.size() > 0);

        // Read before the adapter is replaced, because afterwards the position would refer to the
        // new list. Position 0 is the first entry and leaves the stored country unchanged.
        int selected_country_index = mSpinnerCountry.getSelectedItemPosition();
        if (selected_country_index > 0) {
            Country country = previous_category_countriesList.get(selected_country_index);
            mSearchParameters.setCountries(country.id);
        }

        // СТРАНЫ
        AdapterSpinnerOneLineText adapter_country = new AdapterSpinnerOneLineText(getActivity(), resSp, current_category_countriesList.getTitlesList());
        adapter_country.setDropDownViewResource(resSp);
        mSpinnerCountry.setAdapter(adapter_country);

        // The stored country id is looked up in the new list. If it is absent, the first entry is
        // selected.
        selected_country_index = current_category_countriesList.getIndexById(mSearchParameters.getCountry());
        if (selected_country_index == -1) {
            selected_country_index = 0;
        }

        mSpinnerCountry.setSelection(selected_country_index);
        if (current_category_countriesList.size() == 1 && current_category_countriesList.get(0).id == -1) {
            mSpinnerCountry.setEnabled(false);
        } else {
            mSpinnerCountry.setEnabled(true);
        }

        // Forced, because a request for the old category may still be in flight. Re-initialising
        // the loader makes it drop that response.
        refresh(true);
    }


    /**
     * Rebuilds the shared parameters from the controls. The object is reset in place, and the
     * loader receives the same object again through refresh.
     */
    public void update() {
        SearchParameters params = mSearchParameters;

        params.resetSearchParameters();

        // The category comes from the action bar dropdown, not from the stored parameters. Index 0
        // adds no category filter.
        int selected_action_bar_index = getActivity().getActionBar().getSelectedNavigationIndex();
        int selected_category_index = getCategoryListIndexByActionBarIndex(selected_action_bar_index);
        int selected_country_index = mSpinnerCountry.getSelectedItemPosition();

        List<Genre> genresList;
        List<Country> countriesList;

        if (selected_category_index == 0) {
            genresList = mDataManager.getGenres();
            countriesList = mDataManager.getCountries();
        } else {
            Category.CategoryFullInfo category = mCategoriesList.get(selected_category_index);
            params.setCategory(category.id);
            genresList = category.genres;
            countriesList = category.countries;
        }

        // выбранный жанр
        List<Integer> selected_genres = mSpinnerGenre.getSelectedItems();
        if (selected_genres.size() > 0) {

            long[] genres_id = new long[selected_genres.size()];

            for (int i = 0; i < selected_genres.size(); i++) {
                int genre_id = selected_genres.get(i);
                // Genre positions are read against the lists of the category chosen in the
                // dropdown, since those lists filled the spinner.
                Genre item = genresList.get(genre_id);
                genres_id[i] = item.id;
            }

            params.setGenres(genres_id);
        }

        // выбранная страна
        if (selected_country_index > 0) {
            Country country = countriesList.get(selected_country_index);
            params.setCountries(country.id);
        }

        // выбранный год
        if (mSpinnerYear.getSelectedItemPosition() > 0) {
            // The first year entry means no year filter. Any other entry is parsed as a number.
            params.setYear(Integer.valueOf(mSpinnerYear.getSelectedItem().toString()));
        }

        // выбранная сортировка
        int selected_sort_index = mSpinnerSorting.getSelectedItemPosition();
        params.setSortType(SearchVODBuilder.SORT_TYPE.values()[selected_sort_index]);

        refresh(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves the first visible position and the top offset of the first child in pixels, which
        // is negative when that row is partly scrolled off. The values are written only while the
        // fragment is added.
        if (isAdded()) {
            if (tableUI) {
                View v = listGridView.getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                outState.putInt(STATE_POSITION, listGridView.getFirstVisiblePosition());
                outState.putInt(STATE_TOP, top);
            } else {
                View v = listView.getChildAt(0);
                int top = (v == null) ? 0 : v.getTop();
                outState.putInt(STATE_POSITION, listView.getFirstVisiblePosition());
                outState.putInt(STATE_TOP, top);
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page when the last visible row reaches the last or next-to-last item. For
        // example, with 11 rows (10 movies and a status row), first index 5 and 5 visible rows
        // give 10 >= 10, which triggers a load. A visible count of 0 during an empty layout is
        // skipped.
        if (!isStreamLoading() && streamHasMoreResults() && visibleItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            loadMoreResults();
        }
    }

    @Override
    public Loader<List<Movie>> onCreateLoader(int id, Bundle bundle) {
        Loader<List<Movie>> loader = null;

        if (id == STREAM_LOADER_ID) {
            // The loader receives the current parameter object. refresh later replaces it through
            // init.
            loader = new StreamLoader(getActivity(), mSearchParameters);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<Movie>> listLoader, List<Movie> movies) {
        // The loader delivers a fresh copy each time, so clearing mStream in refresh never empties
        // the loader's own list.
        if (movies != null) {
            mStream = movies;
        }

        mStreamAdapter.notifyDataSetChanged();

        // A saved scroll position is applied once, after the first delivery. The grid restores
        // only the position, while the list also restores the pixel offset.
        if (mListViewStatePosition != -1 && isAdded()) {
            if (tableUI) {
                listGridView.setSelection(mListViewStatePosition);
            } else {
                listView.setSelectionFromTop(mListViewStatePosition, mListViewStateTop);
            }
            mListViewStatePosition = -1;
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Movie>> listLoader) {

    }

    public void refresh() {
        refresh(false);
    }

    /**
     * Skipped while a page is loading unless forced. Otherwise the list is cleared, the loader is
     * re-initialised to page 0 with the current parameters, and the first page is requested.
     */
    public void refresh(boolean forceRefresh) {

        if (!isStreamLoading() || forceRefresh) {
            mStream.clear();
            mStreamAdapter.notifyDataSetInvalidated();

            if (isAdded()) {
                Loader<List<Movie>> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
                if (loader != null) {
                    StreamLoader streamLoader = (StreamLoader) loader;
                    // init increments the loader's generation, so any response to an earlier
                    // request is dropped.
                    streamLoader.init(mSearchParameters);
                }
            }

            loadMoreResults();
        }
    }

    /**
     * Asks the loader for its next page. onForceLoad ignores the call while a request is
     * outstanding, so repeated scroll events send only one request.
     */
    public void loadMoreResults() {
        if (isAdded()) {
            Loader<List<Movie>> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                loader.forceLoad();
            }
        }
    }

    /**
     * Reports loading when the fragment is not added or no loader exists yet, which blocks both
     * non-forced refreshes and paging.
     */
    private boolean isStreamLoading() {
        boolean isLoading = true;
        if (isAdded()) {
            Loader<List<Movie>> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                isLoading = ((StreamLoader) loader).isIsLoading();
            }
        }
        return isLoading;
    }

    private boolean streamHasMoreResults() {
        boolean hasMoreResults = false;
        if (isAdded()) {
            Loader<List<Movie>> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                hasMoreResults = ((StreamLoader) loader).hasMoreResults();
            }
        }
        return hasMoreResults;
    }

    private boolean streamHasError() {
        boolean hasError = false;
        if (isAdded()) {
            Loader<List<Movie>> loader = getLoaderManager().getLoader(STREAM_LOADER_ID);
            if (loader != null) {
                hasError = ((StreamLoader) loader).hasError();
            }
        }
        return hasError;
    }

    private static class ViewHolder {
        private TextView mVODTitle;
        private TextView mVODTitle2;
        private TextView mVODNote;
        private TextView mVODRatingImdb;
        private TextView mVODRatingKino;
        private TextView mVODLabel18;
        private TextView mVODLabelHD;
        private ImageView mVODImage;
    }

    /**
     * Fetches search results page by page through API callbacks instead of a background thread. It
     * collects the pages in mMovies, counts received pages in offset and keeps the server's total
     * to decide whether more pages exist. mIsLoading allows only one request at a time.
     */
    private static class StreamLoader extends Loader<List<Movie>> {
        /**
         * Null until the first page arrives. Later pages are added to it, and the fragment only
         * ever receives copies.
         */
        List<Movie> mMovies;

        private int offset;
        private int total;
        private SearchParameters mSearchParameters;
        private boolean mIsLoading;
        private boolean mHasError;
        // Changes on each init, so responses to requests sent before it are dropped.
        private int mGeneration;

        public StreamLoader(Context context, SearchParameters searchParameters) {
            super(context);
            init(searchParameters);
        }

        private void init(SearchParameters searchParameters) {
            mGeneration++;
            offset = 0;
            total = 0;
            mMovies = null;
            mIsLoading = false;
            mHasError = false;
            // A null argument is replaced with default parameters, so requests always have
            // parameters to send.
            mSearchParameters = (searchParameters == null) ? new SearchParameters() : searchParameters;
        }

        @Override
        protected void onForceLoad() {
            if (!isIsLoading()) {
                loadBackground();
            }
        }

        private void loadBackground() {

            mIsLoading = true;
            mHasError = false;
            // Captured so that callbacks can tell whether init ran after this request was sent.
            final int generation = mGeneration;

            // Requests MAX_RESULTS_PER_REQUEST items starting at offset pages in. For example,
            // offset 2 asks for 10 items starting at 20.
            App.getApi().requestSearchResultMovie(mSearchParameters, MAX_RESULTS_PER_REQUEST, offset * MAX_RESULTS_PER_REQUEST, new Response.Listener<SearchResult>() {
                @Override
                public void onResponse(SearchResult response) {
                    if (generation != mGeneration) {
                        return;
                    }
                    // The total is refreshed from every response, so hasMoreResults follows the
                    // server's latest count.
                    total = response.total;
                    deliverResult(response.collection);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (generation != mGeneration) {
                        return;
                    }
                    // offset is not advanced on failure, so the next forceLoad asks for the same
                    // page again. The error flag makes the adapter keep its status row.
                    mIsLoading = false;
                    mHasError = true;
                }
            });
        }

        private boolean hasMoreResults() {
            // For example, a total of 25 gives true after two pages (25 > 20) and false after
            // three pages (25 > 30 is false).
            return total >  offset * MAX_RESULTS_PER_REQUEST;
        }

        @Override
        public void deliverResult(List<Movie> data) {
            mIsLoading = false;
            // offset advances even when the page is null, so a null page still counts as received.
            offset++;

            if (data != null) {
                if (mMovies == null) {
                    mMovies = data;
                } else {
                    mMovies.addAll(data);
                }
            }

            // Delivers only while started. Pages that arrive while stopped are kept and handed
            // over by onStartLoading.
            if (isStarted()) {
                super.deliverResult(mMovies == null ? null : new ArrayList<Movie>(mMovies));
            }
        }

        @Override
        protected void onStartLoading() {
            // Restarting redelivers the cached pages. With nothing cached, the first page is
            // fetched.
            if (mMovies != null) {
                super.deliverResult(new ArrayList<Movie>(mMovies));
            } else {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            // Clears the busy flag without cancelling the request, so a response that arrives
            // later is still added through deliverResult.
            mIsLoading = false;
        }

        @Override
        protected void onReset() {
            super.onReset();
            onStopLoading();
            // Drops the cached pages, so the next start fetches again through forceLoad.
            mMovies = null;
        }

        public boolean isIsLoading() {
            return mIsLoading;
        }

        public boolean hasError() {
            return mHasError;
        }

        public void refresh() {
            // reset clears mMovies, so startLoading goes through onStartLoading into forceLoad.
            reset();
            startLoading();
        }
    }
}
