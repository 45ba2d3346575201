/*
 * Runs a search screen with a video-on-demand tab and an on-air programme tab, turning the typed
 * query and the chosen filters into a SearchParameters object that is broadcast to the result
 * fragment in the content frame. On the wide tablet layout a bar of spinners feeds setParams or
 * setParamsEster directly. On other layouts a filter menu item opens DialogSearchParams, which
 * reports back through onSearchParamsSelected. Tab clicks go through updateTabBar, which stores
 * the mode, rebuilds the spinners from mSearchParameters through updateBar and replaces the result
 * fragment. Storage update notifications rebuild the bar, and result counts come back through
 * onCount into the tab labels.
 */
package com.zenlera.domrutv.ui;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Category;
import com.zenlera.domrutv.api.entity.Country;
import com.zenlera.domrutv.api.entity.Genre;
import com.zenlera.domrutv.api.query.SearchEpgBuilder;
import com.zenlera.domrutv.api.query.SearchParameters;
import com.zenlera.domrutv.api.query.SearchVODBuilder;
import com.zenlera.domrutv.receivers.ManagedStorageReceiver;
import com.zenlera.domrutv.ui.components.MultiSelectSpinner;
import com.zenlera.domrutv.ui.dialogs.DialogSearchParams;
import com.zenlera.domrutv.ui.fragments.SearchResultEPGFragment;
import com.zenlera.domrutv.ui.fragments.SearchResultFragment;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.zenlera.domrutv.utils.exception.ExceptionReporter;
import com.google.android.gms.analytics.HitBuilders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Listens to three sources: the filter dialog, the storage receiver and the VOD result fragment's
 * count callback.
 */
public class SearchActivity extends BaseViewModelActivity implements DialogSearchParams.OnSearchParamsSelectedListener,
        ManagedStorageReceiver.IManagedStorageListener, SearchResultFragment.OnCountListener{

    /**
     * Intent extra that picks the opening tab; when it is absent VOD_MODE applies, and any value
     * other than AIR_MODE opens the video tab.
     */
    public static final String SEARCH_MODE_PARAM = "search_mode_param";
    public static final int VOD_MODE = 0;
    public static final int AIR_MODE = 1;

    private static final String LOG_TAG = "ActivitySearch";

    private SearchView mSearchView;
    private ImageView mCloseBtn;
    /**
     * Latest text typed into the search view, checked when the view closes to decide whether the
     * query should be cleared.
     */
    private String mEmptySearchText;
    private CharSequence mTitle;
    /**
     * Becomes true after the first submitted query, so reopening the search view refills it with
     * mSearchText.
     */
    private boolean mIsSearch = false;
    private MenuItem mButtonSearchParams;
    /**
     * Current parameters, replaced as a whole by setParams, setParamsEster and the dialog, and
     * read back by the adapter setters to restore spinner selections by id.
     */
    private SearchParameters mSearchParameters;
    /**
     * Last submitted query; it is copied into every new parameter set so that a filter change
     * keeps the query.
     */
    private String mSearchText;

    private LinearLayout mSpinnerBar, mTabBar;

    /**
     * Both flags come from resource booleans and are reread on each configuration change; the
     * spinner bar is used only when tabletUI is true and tabletUIport is false.
     */
    private boolean tabletUI;
    private boolean tabletUIport;

    private Spinner spCategory, spCountry, spYear, spSort, spDefinition;
    private MultiSelectSpinner spGenre;
    private Button tabVOD, tabEster;
    private ManagedStorageReceiver mBroadcastReceiver;

    private DataManager mDataManager;
    /**
     * True while the video tab is active; it decides which sort enum, which lists and which
     * broadcast action are used.
     */
    private boolean isShowVODTab;
    private int mMode;
    /**
     * Last filter dialog opened from the menu, kept so it can be dismissed when the configuration
     * changes.
     */
    private DialogSearchParams dialog;

    /**
     * Category whose genre and country lists the spinners currently show; null or id -1 means the
     * full lists. Spinner positions index into this list, so it is needed to turn positions into
     * ids before the lists are swapped.
     */
    private Category.CategoryFullInfo mPreviousSelectedCategory;

    private Button btnDayBegin;
    /**
     * Holds the picked on-air day and seeds the date picker; before any pick it holds the current
     * time.
     */
    private Calendar filterCalendar;
    // Start of the day picked for the on-air search, in seconds; 0 until a day is picked
    private long mDateStart;

    // Set while an adapter is being (re)assigned, so the selection callback it fires is skipped once
    private boolean isFirstSpCategory;
    private boolean isFirstSpCountry;
    private boolean isFirstSpGenre;
    private boolean isFirstSpYear;
    private boolean isFirstSpSort;
    private boolean isFirstSpDef;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        mSearchParameters = new SearchParameters();
        mDataManager = App.getDataManager();

        isShowVODTab = true;
        mPreviousSelectedCategory = new Category.CategoryFullInfo();

        filterCalendar = Calendar.getInstance();

        // Each flag starts true so that the selection event fired when a spinner first gets its
        // adapter is swallowed instead of sending a search.
        isFirstSpCategory = true;
        isFirstSpCountry = true;
        isFirstSpGenre = true;
        isFirstSpYear = true;
        isFirstSpSort = true;
        isFirstSpDef = true;

        ExceptionReporter.register(this);

        super.onCreate(savedInstanceState);

        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);

        // Tablets follow the sensor orientation and other devices stay portrait, so only tablets
        // can move between the wide and the narrow layout at runtime.
        if (tabletUI) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_search);
        // handleIntent only logs the action and the query; searching itself runs through the query
        // listener set in onCreateOptionsMenu.
        handleIntent(getIntent());

        mSpinnerBar = (LinearLayout) findViewById(R.id.spinner_bar);
        mTabBar = (LinearLayout) findViewById(R.id.tab_bar);

        // The mode fixes the opening tab, which updateTabBar later applies when setupBar runs.
        mMode = getIntent().getIntExtra(SEARCH_MODE_PARAM, VOD_MODE);
        if (mMode == AIR_MODE) {
            isShowVODTab = false;
        } else {
            isShowVODTab = true;
        }
        SearchParameters params = new SearchParameters(isShowVODTab);
        params.resetSearchParameters();

        // Must follow setContentView and the bar lookups, because it finds the tab buttons and
        // spinners in the inflated layout and changes the visibility of mSpinnerBar.
        setupBar();

        // Attached here and detached in onDestroy; its notifications arrive at
        // managedDateStorageUpdated.
        mBroadcastReceiver = new ManagedStorageReceiver(this, "ru.aximedia.domru_tv.api", this);
        mBroadcastReceiver.attachReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        if (intent.getAction() != null) {
            Logger.d("LOG_TAG", "new intent recieved! | " + intent.getAction());
        }

        // Only ACTION_SEARCH intents carry the query under SearchManager.QUERY; any other action
        // is just logged.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (query.length() > 0) {
                Logger.d("LOG_TAG", "try to search text: " + query);
            }

        }
    }

    /**
     * Runs for configuration changes the activity handles itself, so the fields and the current
     * fragment survive; the layout flags are reread and the bar is rebuilt for the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any exception thrown while dismissing the dialog is ignored, so the reconfiguration
        // always continues.
        try {
            if (dialog != null && dialog.isVisible()){
                dialog.dismiss();
            }
        } catch (Exception e){

        }
        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);
        // Makes onPrepareOptionsMenu run again, so the filter item is shown or hidden to match the
        // new layout.
        invalidateOptionsMenu();
        setupBar();

    }

    /**
     * Finds the two tab buttons in the current layout and gives each a click listener. On the wide
     * layout it also looks up and wires the spinners; otherwise it hides the spinner bar. Either
     * way it ends in updateTabBar, which puts a fresh result fragment in the frame.
     */
    private void setupBar(){

        tabVOD = (Button) findViewById(R.id.button);
        tabEster = (Button) findViewById(R.id.button2);

        tabVOD.setOnClickListener(tabClick());

        tabEster.setOnClickListener(tabClick());

        // Wide layout only: the spinners and the date button exist and are used only in this
        // branch.
        if (tabletUI && !tabletUIport) {
            mSpinnerBar.setVisibility(View.VISIBLE);
            mTabBar.setVisibility(View.VISIBLE);

            spCategory = (Spinner)findViewById(R.id.spinner);
            spCountry = (Spinner)findViewById(R.id.spinner2);
            spGenre = (MultiSelectSpinner) findViewById(R.id.spinner3);
            spYear = (Spinner)findViewById(R.id.spinner4);
            spSort = (Spinner)findViewById(R.id.spinner5);
            spDefinition = (Spinner)findViewById(R.id.spinner6);

            btnDayBegin = (Button)findViewById(R.id.buttonDayBegin);

            // Listeners are attached before updateTabBar, so the first selection events from the
            // adapters that updateBar sets find their isFirst flags true and are skipped.
            setSpinnerListener();

            updateTabBar(isShowVODTab);

        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.frame_container);

            // Any result fragment left from the previous layout is removed before updateTabBar
            // adds a new one for the current tab.
            if (fragment != null){
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction()
                        .remove(fragmentManager.findFragmentById(R.id.frame_container));
                fragmentTransaction.commit();
            }

            mSpinnerBar.setVisibility(View.GONE);
            updateTabBar(isShowVODTab);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before onCreate has built the receiver.
        if (mBroadcastReceiver != null) {
            mBroadcastReceiver.detachReceiver();
        }

        super.onDestroy();
    }

    /**
     * A category change goes through updateSpinnerValues, because the genre and country lists
     * depend on the category. Year, sort, definition and country changes rebuild the parameters
     * for the active tab directly. Genres apply when the multi-select closes, and the date button
     * always feeds the on-air parameters.
     */
    private void setSpinnerListener(){

        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.i("update::", "spCategory onItemSelected " + String.valueOf(isFirstSpCategory));

                // The first event after an adapter is set clears the flag and does nothing else.
                // For example, updateBar sets the flag, setSelection fires once and the flag
                // becomes false, so only the user's next pick reruns updateSpinnerValues.
                if (!isFirstSpCategory){
                    Logger.i("update::", "spCategory onItemSelected updateSpinnerValues");
                    updateSpinnerValues();
                } else {
                    isFirstSpCategory = false;
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.i("update::", "spYear onItemSelected " + String.valueOf(isFirstSpYear));

                // Same one-shot guard as the category spinner; after it, a change rebuilds the
                // parameters for whichever tab is showing.
                if (!isFirstSpYear) {
                    Logger.i("update::", "spYear onItemSelected");
                    if (isShowVODTab) {
                        setParams();
                    } else {
                        setParamsEster();
                    }
                } else {
                    isFirstSpYear = false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.i("update::", "spSort onItemSelected " + String.valueOf(isFirstSpSort));

                if (!isFirstSpSort) {
                    Logger.i("update::", "spSort onItemSelected");
                    if (isShowVODTab) {
                        setParams();
                    } else {
                        setParamsEster();
                    }
                } else {
                    isFirstSpSort = false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spDefinition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.i("update::", "spDefinition onItemSelected " + String.valueOf(isFirstSpDef));

                if (!isFirstSpDef) {
                    Logger.i("update::", "spDefinition onItemSelected");
                    if (isShowVODTab) {
                        setParams();
                    } else {
                        setParamsEster();
                    }
                } else {
                    isFirstSpDef = false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.i("update::", "spCountry onItemSelected " + String.valueOf(isFirstSpCountry));

                // setCountryAdapter and its callers set this flag just before assigning a new
                // adapter, so refilling the country list never triggers a search by itself.
                if (!isFirstSpCountry) {
                    Logger.i("update::", "spCountry onItemSelected");
                    if (isShowVODTab) {
                        setParams();
                    } else {
                        setParamsEster();
                    }
                } else {
                    isFirstSpCountry = false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Genre choices apply only when the multi-select closes, so ticking several genres sends
        // one search rather than one per tick.
        spGenre.setOnCloseListener(new MultiSelectSpinner.OnCloseListener() {
            @Override
            public void onClose() {
                if (isShowVODTab) {
                    setParams();
                } else {
                    setParamsEster();
                }
            }
        });

        btnDayBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(SearchActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The time is set to local midnight of the picked day; the milliseconds
                        // field is not reset by this call, but the division below drops it.
                        filterCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        // Integer division gives whole seconds, for example midnight local time of
                        // the picked day in seconds since the epoch.
                        mDateStart = filterCalendar.getTimeInMillis() / 1000;

                        // The button label shows the picked day, always with the time 00:00.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        btnDayBegin.setText(getString(R.string.filter_datetime) + " " + sdf.format(filterCalendar.getTime()));
                        // Always sends on-air parameters, whichever tab is active.
                        setParamsEster();
                    }
                },
                        filterCalendar.get(Calendar.YEAR),
                        filterCalendar.get(Calendar.MONTH),
                        filterCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
    }

    /**
     * Builds a new listener on each call. The clicked view is compared with tabVOD, and any other
     * view counts as the on-air tab. Clicking the tab that is already active does nothing.
     */
    private View.OnClickListener tabClick(){

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v == tabVOD) {
                    if (!isShowVODTab) {
                        updateTabBar(true);
                    }
                } else {
                    if (isShowVODTab) {
                        updateTabBar(false);
                    }
                }

            }
        };

        return listener;
    }

    /**
     * Runs when the category changes. It turns the ticked genre positions, which index the old
     * category's list, into ids, reloads the genre spinner for the new category with those ids
     * ticked where they exist, and does the same for the country. It then calls setParams, which
     * reads the rebuilt spinners.
     */
    private void updateSpinnerValues() {

        int position = spCategory.getSelectedItemPosition();

        Genre.GenresList previous_category_genresList;
        Country.CountriesList previous_category_countriesList;

        // Lists of the category the spinners were showing before this change; with no category, or
        // one with id -1, these are the full lists.
        if (mPreviousSelectedCategory == null || mPreviousSelectedCategory.id == -1){
            previous_category_genresList = mDataManager.getGenres();
            previous_category_countriesList = mDataManager.getCountries();
        } else {
            previous_category_genresList = mPreviousSelectedCategory.genres;
            previous_category_countriesList = mPreviousSelectedCategory.countries;
        }

        // Positions are resolved against the previous list. For example, if that list is [Drama id
        // 7, Comedy id 9] and position 1 is ticked, the stored genre id is 9.
        List<Integer> selected_genres = spGenre.getSelectedItems();

        if (selected_genres != null && selected_genres.size() > 0) {

            long[] genres_id = new long[selected_genres.size()];
            for (int i = 0; i < selected_genres.size(); i++) {
                int genre_id = selected_genres.get(i);
                Genre item = previous_category_genresList.get(genre_id);
                genres_id[i] = item.id;
            }
            mSearchParameters.setGenres(genres_id);


        } else {
            // With nothing ticked the genre filter is cleared, so the new list starts with no
            // ticks.
            mSearchParameters.setGenres(null);
        }

        Genre.GenresList current_category_genresList;
        Country.CountriesList current_category_countriesList;

        // Position 0 means all categories and uses the full lists; mPreviousSelectedCategory
        // becomes null, so the next change reads the full lists as well.
        if (position == 0) {
            current_category_genresList = mDataManager.getGenres();
            current_category_countriesList = mDataManager.getCountries();
            mPreviousSelectedCategory = null;
        } else {
            Category.CategoriesList categoriesList = mDataManager.getCategories();
            // The new category becomes the previous one for the next change.
            mPreviousSelectedCategory = categoriesList.get(position);
            current_category_genresList = mPreviousSelectedCategory.genres;
            current_category_countriesList = mPreviousSelectedCategory.countries;
        }

        ArrayList<String> list = current_category_genresList.getValues();
        boolean[] selectedList = new boolean[list.size()];
        Arrays.fill(selectedList, false);

        long[] selectedGenres = mSearchParameters.getGenres();

        // Ids missing from the new category's list are dropped. For example, id 9 stays unticked
        // if the new category has no genre with id 9.
        if (selectedGenres != null && selectedGenres.length > 0) {
            for (long id : selectedGenres) {
                int index = current_category_genresList.getIndexById(id);
                if (index != -1) {
                    selectedList[index] = true;
                    Genre genre = current_category_genresList.get(index);
                }
            }
        }

        spGenre.setItems(list, selectedList, R.string.text_value_not_defined_genre);
        // The genre spinner is disabled when the new category has no genres.
        spGenre.setEnabled(current_category_genresList.size() > 0);

        // The country position still refers to the old adapter, so it is resolved against the
        // previous list before the adapter is replaced. Position 0 sets no country, and the stored
        // country stays as it was.
        int selected_country_index = spCountry.getSelectedItemPosition();
        if (selected_country_index > 0) {
            Country country = previous_category_countriesList.get(selected_country_index);
            mSearchParameters.setCountries(country.id);
        }

        // Stops the country adapter's own selection event from sending a search; setCountryAdapter
        // restores the selection by the stored country id.
        isFirstSpCountry = true;
        setCountryAdapter(current_category_countriesList);

        // A list holding a single entry with id -1 means the category has no real countries, so
        // the spinner is disabled.
        if (current_category_countriesList.size() == 1 && current_category_countriesList.get(0).id == -1){
            spCountry.setEnabled(false);
        } else {
            spCountry.setEnabled(true);
        }

        setParams();
    }

    /**
     * Resets every isFirst flag and rebuilds the spinners from mSearchParameters for the active
     * tab, but only on the wide layout. The video branch ends in updateSpinnerValues and the
     * on-air branch in setParamsEster, so each branch sends parameters.
     */
    private void updateBar(){

        Logger.i("update::", "updateBar " + mSearchParameters.getQueryString());

        isFirstSpCategory = true;
        isFirstSpCountry = true;
        isFirstSpGenre = true;
        isFirstSpYear = true;
        isFirstSpSort = true;
        isFirstSpDef = true;

        if (tabletUI && !tabletUIport) {

            if (isShowVODTab){

                Category.CategoriesList categoriesList = mDataManager.getCategories();

                // The category is restored by the id stored in the parameters, not by spinner
                // position.
                int selected_category = categoriesList.getIndexById(mSearchParameters.getCategory());
                setCategoryAdapter(categoriesList, selected_category);

                setYearAdapter();

                setSortAdapter(R.array.array_text_spinner_sorting);
                setDefAdapter();

                // Set before updateSpinnerValues, so the ticked genres are read against the lists
                // that initSpinnerValues has just loaded.
                mPreviousSelectedCategory = categoriesList.get(selected_category);
                if (mPreviousSelectedCategory != null){
                    initSpinnerValues(selected_category);
                }

                updateSpinnerValues();

            } else {

                // The on-air bar has no category spinner, so genres and countries come from the
                // programme-guide lists.
                setYearAdapter();
                setSortAdapter(R.array.array_text_spinner_sorting_ester);

                Genre.GenresList genresList = mDataManager.getEPGGenres();
                setGenreAdapter(genresList);

                Country.CountriesList countriesList = mDataManager.getEPGCountries();
                setCountryAdapter(countriesList);

                setParamsEster();
            }
        }
    }

    /**
     * The selection comes from the stored definition type's ordinal, and setParams maps the
     * position back with values(), so the resource array must list the entries in the enum's
     * order.
     */
    private void setDefAdapter(){

        List<String> definitionList = Arrays.asList(getResources().getStringArray(R.array.array_text_spinner_definition));
        AdapterSpinnerOneLineText adapter_definition = new AdapterSpinnerOneLineText(this, R.layout.adapter_spinner_text, definitionList);
        adapter_definition.setDropDownViewResource(R.layout.adapter_spinner_text);

        spDefinition.setAdapter(adapter_definition);
        spDefinition.setSelection(mSearchParameters.getDefinitionType().ordinal());
    }

    /**
     * No selection is set, so sorting returns to position 0 on every rebuild. Entry order must
     * match the SORT_TYPE enum of the builder that setParams or setParamsEster uses for it.
     */
    private void setSortAdapter(int res){

        List<String> sortingList = Arrays.asList(getResources().getStringArray(res));

        AdapterSpinnerOneLineText adapter_sorting = new AdapterSpinnerOneLineText(this, R.layout.adapter_spinner_text, sortingList);
        adapter_sorting.setDropDownViewResource(R.layout.adapter_spinner_text);
        spSort.setAdapter(adapter_sorting);
    }

    /**
     * The year is restored by matching its text. An unset or unknown year falls back to position
     * 0, which both parameter builders treat as no year.
     */
    private void setYearAdapter(){

        ArrayList<String> yearsList = Utils.getYearsList();
        int selected_year = yearsList.indexOf(String.valueOf(mSearchParameters.getYear()));
        if (selected_year == -1){
            selected_year = 0;
        }

        AdapterSpinnerOneLineText adapter_years = new AdapterSpinnerOneLineText(this, R.layout.adapter_spinner_text, yearsList);
        adapter_years.setDropDownViewResource(R.layout.adapter_spinner_text);
        spYear.setAdapter(adapter_years);
        spYear.setSelection(selected_year);
    }

    /**
     * Position 0 of this spinner is read as all categories by setParams and updateSpinnerValues.
     */
    private void setCategoryAdapter(Category.CategoriesList categoriesList, int selected_category){
        AdapterSpinnerOneLineText adapter_category = new AdapterSpinnerOneLineText(this, R.layout.adapter_spinner_text, categoriesList.getTitlesList());
        adapter_category.setDropDownViewResource(R.layout.adapter_spinner_text);
        spCategory.setAdapter(adapter_category);
        spCategory.setSelection(selected_category);
    }

    /**
     * Builds fresh on-air parameters from the spinner state and the picked day. Any exception
     * leaves the previous parameters in place and nothing is sent.
     */
    private void setParamsEster(){

        Logger.i("epg/search/query", "setParamsEster");

        Genre.GenresList genresList = mDataManager.getEPGGenres();

        try{

            SearchParameters params = new SearchParameters(false);

            // Positions index the on-air genre list, which is also the list updateBar gives the
            // genre spinner on this tab.
            List<Integer> selected_genres = spGenre.getSelectedItems();
            if (selected_genres.size() > 0) {

                long[] genres_id = new long[selected_genres.size()];
                for (int i = 0; i < selected_genres.size(); i++) {
                    int genre_id = selected_genres.get(i);
                    Genre item = genresList.get(genre_id);
                    genres_id[i] = item.id;
                }
                params.setGenres(genres_id);
            }

            // Position 0 means no year; any other entry is parsed from its label.
            if (spYear.getSelectedItemPosition() > 0){
                int year = Integer.valueOf(spYear.getSelectedItem().toString());
                params.setYear(year);
            }

            // Stays 0 until a day has been picked in the date dialog.
            params.setDateStart(mDateStart);

            int selected_sort_index = spSort.getSelectedItemPosition();
            // Sort position maps to the programme-guide sort enum by ordinal.
            params.setSortEsterType(SearchEpgBuilder.SORT_TYPE.values()[selected_sort_index]);

            int selected_country_index = spCountry.getSelectedItemPosition();
            Country.CountriesList countriesList = mDataManager.getEPGCountries();
            if (selected_country_index > 0) {
                Country country = countriesList.get(selected_country_index);
                params.setCountries(country.id);
            }

            // The stored parameters change only after every read has succeeded.
            mSearchParameters = params;

            Logger.i("epg/search/query", "setParamsEster " + params.getQueryString());

            Logger.i("epg/search/query", "setParamsEster " + mSearchParameters.getQueryString());

            // The new object has no query yet, so the last submitted text is added back before
            // sending.
            mSearchParameters.setSearchString(mSearchText);

            sendSearchEPGBroadcast(mSearchParameters);
        } catch (Exception e){

        }
    }

    /**
     * Builds fresh video parameters from the spinners. Genre and country positions are resolved
     * against the selected category's lists, and category 0 adds no category id. Any exception
     * leaves the previous parameters in place and nothing is sent.
     */
    private void setParams(){

        Logger.i("update::", "setParams");

        try {

            SearchParameters params = new SearchParameters();

            int selected_category_index = spCategory.getSelectedItemPosition();
            int selected_country_index = spCountry.getSelectedItemPosition();

            List<Genre> genresList;
            List<Country> countriesList;

            // Must use the same lists the spinners were filled from, because the stored positions
            // index into them.
            if (selected_category_index == 0){
                genresList = mDataManager.getGenres();
                countriesList = mDataManager.getCountries();
            } else {
                Category.CategoriesList categoriesList = mDataManager.getCategories();
                Category.CategoryFullInfo category = categoriesList.get(selected_category_index);
                params.setCategory(category.id);
                genresList = category.genres;
                countriesList = category.countries;
            }

            List<Integer> selected_genres = spGenre.getSelectedItems();
            if (selected_genres.size() > 0) {

                long[] genres_id = new long[selected_genres.size()];
                for (int i = 0; i < selected_genres.size(); i++) {
                    int genre_id = selected_genres.get(i);
                    Genre item = genresList.get(genre_id);
                    genres_id[i] = item.id;
                }
                params.setGenres(genres_id);
            }

            if (selected_country_index > 0) {
                Country country = countriesList.get(selected_country_index);
                params.setCountries(country.id);
            }

            if (spYear.getSelectedItemPosition() > 0){
                int year = Integer.valueOf(spYear.getSelectedItem().toString());
                params.setYear(year);
            }

            int selected_quality_index = spDefinition.getSelectedItemPosition();
            // The definition spinner is hidden on both tabs but still holds the selection that
            // setDefAdapter gave it, so that value is always sent.
            params.setDefinitionType(SearchVODBuilder.DEFINITION_TYPE.values()[selected_quality_index]);

            int selected_sort_index = spSort.getSelectedItemPosition();
            params.setSortType(SearchVODBuilder.SORT_TYPE.values()[selected_sort_index]);

            // Replaced only after all spinner reads have succeeded.
            mSearchParameters = params;

            Logger.i("update::", "setParams " + mSearchParameters.getQueryString());

            // Adds the last submitted query back to the new object so the filter change does not
            // drop it.
            mSearchParameters.setSearchString(mSearchText);

            sendSearchBroadcast(mSearchParameters);
        } catch (Exception e){

        }
    }

    /**
     * Loads the genre and country spinners for the category at the given position and restores
     * their selections from the stored ids; no search is sent.
     */
    private void initSpinnerValues(int selectedCategory){

        Genre.GenresList genresList;
        Country.CountriesList countriesList;

        if (selectedCategory == 0){
            genresList = mDataManager.getGenres();
            countriesList = mDataManager.getCountries();
        } else {
            Category.CategoriesList categoriesList = mDataManager.getCategories();
            Category.CategoryFullInfo category = categoriesList.get(selectedCategory);
            genresList = category.genres;
            countriesList = category.countries;
        }

        setGenreAdapter(genresList);
        spGenre.setEnabled(genresList.size() > 0);

        isFirstSpCountry = true;
        setCountryAdapter(countriesList);

        if (countriesList.size() == 1 && countriesList.get(0).id == -1){
            spCountry.setEnabled(false);
        } else {
            spCountry.setEnabled(true);
        }
    }

    /**
     * The country is restored by the stored country id; an unknown id falls back to position 0,
     * which means no country.
     */
    private void setCountryAdapter(Country.CountriesList countriesList) {

        AdapterSpinnerOneLineText adapter_country = new AdapterSpinnerOneLineText(this, R.layout.adapter_spinner_text, countriesList.getTitlesList());
        adapter_country.setDropDownViewResource(R.layout.adapter_spinner_text);
        spCountry.setAdapter(adapter_country);

        int selectedCountry = countriesList.getIndexById(mSearchParameters.getCountry());
        if (selectedCountry == -1){
            selectedCountry = 0;
        }

        spCountry.setSelection(selectedCountry);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // The screen view is reported each time the activity becomes visible.
        sendScreenView(R.string.search_screen);
    }

    /**
     * Fills the genre multi-select from the given list and ticks each entry whose id is among the
     * stored genre ids; ids missing from the list are skipped.
     */
    private void setGenreAdapter(Genre.GenresList genresList){
        ArrayList<String> list = genresList.getValues();
        boolean[] selectedList = new boolean[list.size()];
        Arrays.fill( selectedList, false );

        long[] selectedGenres = mSearchParameters.getGenres();
        if (selectedGenres != null && selectedGenres.length > 0) {
            for (long id : selectedGenres) {
                int index = genresList.getIndexById(id);
                if (index != -1) {
                    selectedList[index] = true;
                }
            }
        }

        spGenre.setItems(list, selectedList, R.string.text_value_not_defined_genre);
    }

    /**
     * On the wide layout the spinners replace the filter dialog, so its menu item is hidden;
     * otherwise it is shown as enabled.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        if (tabletUI && !tabletUIport) {
            mButtonSearchParams = menu.findItem(R.id.action_search_params);
            mButtonSearchParams.setVisible(false);
        } else {
            mButtonSearchParams = menu.findItem(R.id.action_search_params);
            UpdateSearchParamsButton(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        getMenuInflater().inflate(R.menu.menu_activity_search, menu);
        Logger.e("LOG_TAG", "onCreateOptionsMenu");
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Expanding and then collapsing leaves the view showing only its icon when the menu first
        // appears.
        mSearchView.onActionViewExpanded();
        mSearchView.onActionViewCollapsed();

        mSearchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning true tells SearchView the submission has been handled, so no search intent
            // is launched and handleIntent never sees these queries.
            @Override
            public boolean onQueryTextSubmit(String query) {
                mIsSearch = true;
                mSearchText = query;
                mSearchView.onActionViewCollapsed();
                search(query);
                getAppTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.search_screen))
                        .setAction("Search")
                        .build());
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                Logger.d(LOG_TAG, "onQueryTextChange: " + newText);
                mEmptySearchText = newText;
                return true;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the view with empty text clears the query and resends the current
                // filters.
                if (TextUtils.isEmpty(mEmptySearchText)) {
                    search("");
                }
                // Returning false lets SearchView finish its usual close handling.
                return false;
            }
        });

        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening refills the last query without submitting it again.
                if (mIsSearch) {
                    mSearchView.setQuery(mSearchText, false);
                }
            }
        });
        // Platform view ids are looked up by name so the search icon inside SearchView can be
        // replaced.
        int searchImgId = getResources().getIdentifier( "android:id/search_button", null, null );
        ImageView v = (ImageView) mSearchView.findViewById( searchImgId );
        v.setImageResource( R.drawable.search_normal);

        int closeImgId = getResources().getIdentifier( "android:id/search_close_btn", null, null );
        mCloseBtn = (ImageView) mSearchView.findViewById( closeImgId );

        ActionBar actionBar = getActionBar();
        // The title shows the last submitted query, which is null before any submission.
        actionBar.setTitle(mSearchText);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Puts the query on the current parameters, so the filters are kept, and sends them to the
     * active tab's fragment.
     */
    private void search(String query) {
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(query);
        Logger.d(LOG_TAG, "OnQueryTextListener | try to search text: " + query);

        mSearchParameters.setSearchString(query);
        if (isShowVODTab) {
            sendSearchBroadcast(mSearchParameters);
        } else {
            sendSearchEPGBroadcast(mSearchParameters);
        }
    }


    /**
     * The filter icon shows the normal image when the item is enabled and the pressed image when
     * it is disabled.
     */
    private void UpdateSearchParamsButton(boolean _enable) {
        if (mButtonSearchParams != null) {
            mButtonSearchParams.setEnabled(_enable);
            if (_enable)
                mButtonSearchParams.setIcon(R.drawable.filter_normal);
            else
                mButtonSearchParams.setIcon(R.drawable.filter_pressed);
        }
    }

    public void restoreActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setIcon(R.drawable.ic_drawer);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mSearchText);
    }

    @Override
    public void onBackPressed() {
        // The first back press collapses an open search view; only the next one leaves the
        // activity.
        if(!mSearchView.isIconified()) {
            mSearchView.onActionViewCollapsed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.action_search_params) {

            // The dialog gets the current parameters and tab; its result comes back through
            // onSearchParamsSelected.
            dialog = new DialogSearchParams(mSearchParameters, isShowVODTab);
            dialog.show(getFragmentManager(), "");

            getAppTracker().send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.search_screen))
                    .setAction("Filter click")
                    .build());
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSearchParamsSelected(SearchParameters parameters) {
        mSearchParameters = parameters;
        mSearchParameters.setSearchString(mSearchText);

        if (mSearchParameters.isVOD){
            sendSearchBroadcast(mSearchParameters);
        } else {
            sendSearchEPGBroadcast(mSearchParameters);
        }
    }

    /**
     * Sends the parameters under the extra key "search" to receivers of the video search action;
     * putExtra only accepts them if SearchParameters is Parcelable or Serializable.
     */
    private void sendSearchBroadcast(SearchParameters searchParameters) {

        Logger.i("epg/search/query", "sendSearchBroadcast " + mSearchParameters.getQueryString());

        Intent intent = new Intent("ru.aximedia.domru_tv.ui.fragments.search_action");
        intent.putExtra("search", searchParameters);
        sendBroadcast(intent);
    }

    /**
     * Same as sendSearchBroadcast but with the on-air search action.
     */
    private void sendSearchEPGBroadcast(SearchParameters searchParameters) {

        Intent intent = new Intent("ru.aximedia.domru_tv.ui.fragments.search_action_epg");
        intent.putExtra("search", searchParameters);
        sendBroadcast(intent);
    }

    /**
     * Order matters here: the mode is stored first, labels are reset, spinner visibility is set,
     * updateBar rebuilds the filters and sends them on the wide layout, and then the result
     * fragment is replaced with one built from the parameters updateBar left behind.
     */
    private void updateTabBar(boolean vod) {

        isShowVODTab = vod;

        mSearchParameters.setIsVod(isShowVODTab);

        tabVOD.setSelected(vod);

        getActionBar().setTitle("");

        tabEster.setSelected(!vod);

        // Resetting the labels drops any count that onCount appended earlier.
        tabVOD.setText(getString(R.string.search_tab_vod));

        tabEster.setText(getString(R.string.search_tab_ester));

        if (tabletUI && !tabletUIport) {

            if (isShowVODTab){
                spCategory.setVisibility(View.VISIBLE);
                spCountry.setVisibility(View.VISIBLE);
                spGenre.setVisibility(View.VISIBLE);
                spYear.setVisibility(View.VISIBLE);
                spSort.setVisibility(View.VISIBLE);
                // The definition spinner is hidden on both tabs; only the category spinner differs
                // between them.
                spDefinition.setVisibility(View.GONE);

            } else {
                spCategory.setVisibility(View.GONE);
                spCountry.setVisibility(View.VISIBLE);
                spGenre.setVisibility(View.VISIBLE);
                spYear.setVisibility(View.VISIBLE);
                spSort.setVisibility(View.VISIBLE);
                spDefinition.setVisibility(View.GONE);

            }
        }

        updateBar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the tab switch run even after the activity's state has been
        // saved, accepting that the change can be lost on restore.
        if (vod) {
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, SearchResultFragment.newInstance(mSearchParameters), "video")
                    .commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, SearchResultEPGFragment.newInstance(mSearchParameters), "on_air")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void managedDateStorageUpdated(int aType) {
        // Three storage update types rebuild the filter bar; every other type is ignored.
        switch (aType){
            case 4108:
            case 4124:
            case 4125:
                updateBar();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCount(int count) {
        // The count goes on the active tab's label; for example, a count of 12 on the video tab
        // shows its label followed by " (12)". The null checks cover counts that arrive before
        // setupBar has found the buttons.
        if (isShowVODTab) {
            if (tabVOD != null) {
                tabVOD.setText(getString(R.string.search_tab_vod) + " (" + String.valueOf(count) + ")");
            }
        } else {
            if (tabEster != null) {
                tabEster.setText(getString(R.string.search_tab_ester) + " (" + String.valueOf(count) + ")");
            }
        }
    }
}
