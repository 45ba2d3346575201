/*
 * Runs the search screen. The action-bar SearchView emits each text change into a debounced
 * stream, and a settled new query becomes the search string in SearchParameters, which are then
 * passed to the SearchFragment in the layout. The VOD and on-air tabs toggle the isVod flag and
 * rerun the same search. Each change, and onDestroy, also stores the state in SearchActivityModel,
 * so that onCreateOptionsMenu can restore the parameters, texts and tab selection through
 * requestSearchState and setSearchState.
 */
package com.zenlera.domrutv.features.search;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.BaseViewModelActivity;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Search screen: holds the search field and the VOD / on-air tabs
 * and passes the search parameters to SearchFragment.
 */

public class SearchActivity extends BaseViewModelActivity<ISearchActivityView, SearchActivityModel> implements ISearchActivityView {
    /**
     * Intent extra that holds the starting tab; any value other than AIR_MODE opens the VOD tab.
     */
    public static final String SEARCH_MODE_PARAM = "search_mode_param";
    public static final int VOD_MODE = 0;
    public static final int AIR_MODE = 1;
    private static final String LOG_TAG = "SearchActivity";
    private static final int SEARCH_UPDATE_DELAY_MILLIS = 500; //millis
    private SearchParameters mSearchParameters;
    private String mSearchText; // last searched text
    private String mCurrentSearchString; // text currently in the search field

    /**
     * Stays true until onCreate reads the intent or setSearchState restores the saved flag.
     */
    private boolean isShowVODTab = true;

    @InjectView(R.id.vodButton)
    Button tabVOD;

    @InjectView(R.id.onAirButton)
    Button tabEster;

    /**
     * Null until onCreateOptionsMenu runs, so setSearchState can only be used once the menu has
     * been created.
     */
    private SearchView mSearchView;

    private View mFocusedView;

    @Override
    public Class<SearchActivityModel> getViewModelClass() {
        return SearchActivityModel.class;
    }

    @Override
    public void setSearchState(SearchParameters searchParameters, String searchText, String currentSearchString) {
        // Null parameters, as when the model was never filled, fall back to a default
        // SearchParameters.
        this.mSearchParameters = (searchParameters!=null)?searchParameters:new SearchParameters();
        mSearchText = searchText;
        mCurrentSearchString = currentSearchString;

        // The query listener is already installed when this runs from onCreateOptionsMenu, so
        // restoring the text can also feed the debounced stream, where it is dropped if it equals
        // mSearchText.
        mSearchView.setQuery(mCurrentSearchString, false);
        isShowVODTab = mSearchParameters.isVod;

        tabVOD.setSelected(isShowVODTab);
        tabEster.setSelected(!isShowVODTab);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setTitle(mSearchText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        setModelView(this);

        // Only a fresh start builds the parameters from the intent and seeds the model. On
        // recreation the model's stored state is applied later from onCreateOptionsMenu, and until
        // then the tabs show the VOD default.
        if (savedInstanceState == null) {
            int mMode = getIntent().getIntExtra(SEARCH_MODE_PARAM, VOD_MODE);
            isShowVODTab = (mMode != AIR_MODE);
            mSearchParameters = new SearchParameters(isShowVODTab);
            mSearchParameters.resetSearchParameters();
            getViewModel().setSearchState(mSearchParameters, mSearchText, mCurrentSearchString );
        }

        tabVOD.setSelected(isShowVODTab);
        tabEster.setSelected(!isShowVODTab);
    }

    @Override
    public void onStart() {
        super.onStart();
        sendScreenView(R.string.search_screen);
    }

    @Override
    public void onDestroy() {
        // Saves the latest state before the activity goes, for requestSearchState to hand back
        // later.
        getViewModel().setSearchState(mSearchParameters, mSearchText, mCurrentSearchString);
        super.onDestroy();
    }

    @OnClick(R.id.vodButton)
    public void selectVodTab() {
        // Tapping the tab that is already selected does nothing, which avoids a repeated search.
        if (!isShowVODTab)
            updateTabBar(true);
    }

    @OnClick(R.id.onAirButton)
    public void selectOnAirTab() {
        if (isShowVODTab)
            updateTabBar(false);
    }

    /**
     * Sets up the search view from menu_activity_search.xml and runs a search
     * once the typed query settles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_search, menu);
        Logger.v(LOG_TAG, "onCreateOptionsMenu");

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem =  menu.findItem(R.id.action_search);
        mSearchView = (SearchView) searchMenuItem.getActionView();

        mSearchView.setIconifiedByDefault(false);
        mSearchView.requestFocus();
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // debounce emits only once typing pauses for 500 ms, so typing a, ab, abc 200 ms apart
        // yields just abc, 500 ms after the last key. observeOn brings delivery back to the main
        // thread for the UI work, and the filter skips any query equal to the last search.
        autorelease(
                getSearchObservable(mSearchView)
                        .debounce(SEARCH_UPDATE_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(query -> !query.equals(mSearchText))
                        .subscribe(query -> {
                            mSearchText = query;
                            search(mSearchText);
                            Utils.GA.gaSendHit(R.string.search_screen, "Search");
                        })
        );

        // Must come after the subscription and the mSearchView assignment, since the restored
        // state writes into the search view.
        getViewModel().requestSearchState();

        ImageView magnify = ((ImageView)mSearchView.findViewById(R.id.search_button));
        magnify.setImageResource(R.drawable.search_normal);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setTitle(mSearchText);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Records whichever view has focus now so that returnFocus can give it back; returnFocus does
     * nothing if no view was recorded.
     */
    public void getFocusedView() {
        mFocusedView = this.getCurrentFocus();
    }

    public void returnFocus() {
        if (mFocusedView != null) {
            mFocusedView.requestFocus();
        }
    }

    /**
     * Handles search query input to seachFragment
     */
    private void search(String query) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setTitle(query);
        }
        Logger.d(LOG_TAG, "OnQueryTextListener | try to search text: " + query);
        mSearchParameters.setSearchString(query);
        updateSearchFragment();
    }

    private void updateTabBar(boolean isVod) {
        tabVOD.setSelected(isVod);
        tabEster.setSelected(!isVod);
        isShowVODTab = isVod;
        mSearchParameters.setIsVod(isShowVODTab);
        // Reapplies the last searched text, which is null before any search, so the new tab runs
        // the same query.
        mSearchParameters.setSearchString(mSearchText);
        updateSearchFragment();
    }

    private void updateSearchFragment() {
        getViewModel().setSearchState(mSearchParameters, mSearchText, mCurrentSearchString);
        // The layout must contain SearchFragment under id searchFragment; the model is updated
        // first so it holds the state the fragment searches with.
        SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.searchFragment);
        fragment.search(mSearchParameters);
    }

    private Observable<String> getSearchObservable(final SearchView searchView){
        return Observable.create(subscriber -> {
                    SearchView.OnQueryTextListener ql = new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String query) {
                            if (!subscriber.isUnsubscribed()) {
                                // mCurrentSearchString tracks every change at once, before the
                                // debounce, so saved state keeps the text in the field even if it
                                // was never searched. After unsubscription, changes are neither
                                // recorded nor emitted.
                                mCurrentSearchString = query;
                                subscriber.onNext(query);
                                return true;
                            }
                            return false;
                        }
                    };
                    searchView.setOnQueryTextListener(ql);
                }
        );
    }

}
