/*
 * Shows search suggestions, search results or a nothing-found message, and setSearchMode switches
 * between them as the SearchPresenter directs. Navigation bar callbacks such as query change,
 * submit and cancel, and suggestion-row callbacks from SuggestAdapter, are forwarded to the
 * presenter. The presenter answers through SearchView methods such as setSearchMode, showResults
 * and setQuery. A results-loading trace starts in onSearchCancelled, stops when SEARCH or EMPTY
 * mode is shown, and is cancelled in onDestroyView.
 */
package com.zenlera.domrutv.features.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.api.events.rs.ClickedOnSearchResultRsEvent;
import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.Priority;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.features.showcase.ShowcaseProgress;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.components.decoration.TopDividerDecoration;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseListFragment;
import com.zenlera.domrutv.ui.navigationbar.listeners.SearchListener;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.analytics.ScreenName;
import com.zenlera.domrutv.utils.screen.ThrottleProvider;

import java.util.List;

@Priority(value = R.layout.fragment_search)
public class SearchFragment extends ShowcaseListFragment implements Injectable, SuggestAdapter.SuggestListener,
        SearchView, SearchListener {

    /**
     * Assigned from outside by SearchPresenterBinder.bind or SearchPresenterSetter.
     */
    SearchPresenter presenter;

    private SuggestAdapter mSuggestAdapter;

    @InjectView(R.id.search_container)
    View container;

    @InjectView(R.id.search_recycler)
    RecyclerView recycler;

    @InjectView(R.id.suggest_recycler)
    RecyclerView suggestRecycler;

    @InjectView(R.id.empty_search_message)
    TextView emptyMessage;

    @InjectView(R.id.search_background)
    View searchBackground;

    @Override
    protected RxPresenter createPresenter() {
        return providePresenter();
    }

    /**
     * Returns the field as it stands; createPresenter and SearchPresenterBinder both get the
     * presenter through this method.
     */
    protected SearchPresenter providePresenter() {
        return presenter;
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWatchEverywhereEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSuggestRecycler();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupSuggestRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSuggestAdapter = new SuggestAdapter(this);
        suggestRecycler.setLayoutManager(layoutManager);
        suggestRecycler.setAdapter(mSuggestAdapter);
        suggestRecycler.setNestedScrollingEnabled(false);
        suggestRecycler.addItemDecoration(new TopDividerDecoration(
                android.support.v7.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.shape_showcase_divider)
        ));
        // Any touch on the suggestion list closes the soft keyboard. onSuggestTouch returns false,
        // so the touch is not consumed and scrolling and row clicks still work.
        suggestRecycler.setOnTouchListener((v, event) -> onSuggestTouch(v, event));
    }

    private boolean onSuggestTouch(View v, MotionEvent event) {
        AppUtils.UiUtils.hideKeyboard(getActivity());
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        showMessage(R.string.search_screen);
        updateActionBarTitle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the trace started in onSearchCancelled, for the case where the view is destroyed
        // before setSearchMode stops it.
        PerformanceMonitor.cancelTrace("screen.searchResults.metric");
    }

    private void updateActionBarTitle() {
        // The cast assumes the host is an AppCompatActivity; a missing action bar just leaves the
        // title unchanged.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.search));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this fragment, which implements SearchListener, to the navigation bar; navigator
        // comes from the base fragment.
        navigator.getNavigationBar().setSearchState(this);
    }

    @Override
    public void setSearchMode(SearchViewMode mode) {
        switch (mode) {
            // Suggestion mode shows the list over the tappable background and leaves the results
            // list's visibility as it was.
            case SUGGEST:
                suggestRecycler.setVisibility(View.VISIBLE);
                emptyMessage.setVisibility(View.GONE);
                searchBackground.setVisibility(View.VISIBLE);
                break;
            case SEARCH:
                suggestRecycler.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                emptyMessage.setVisibility(View.GONE);
                container.requestFocus();
                searchBackground.setVisibility(View.GONE);
                AppUtils.UiUtils.hideKeyboard(getActivity());
                // Stops the trace begun in onSearchCancelled and reports it as results loading
                // time.
                PerformanceMonitor.stopTrace("screen.searchResults.metric",
                        new ScreenLoadingTimeMonitoringEvent("screen.searchResults.metric", getActivity()));
                break;
            case EMPTY:
                suggestRecycler.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
                container.requestFocus();
                searchBackground.setVisibility(View.GONE);
                AppUtils.UiUtils.hideKeyboard(getActivity());
                // Stops the same trace key as SEARCH, but the event carries the nothing-found
                // name, so the two outcomes are reported separately.
                PerformanceMonitor.stopTrace("screen.searchResults.metric",
                        new ScreenLoadingTimeMonitoringEvent("screen.searchNothingFound.metric", getActivity()));
                break;
        }
    }

    @Override
    public void setAdultState(AdultFilterMode2 mode) {
        // Replaces the adapter's filter and rebinds every suggestion row, which masks or unmasks
        // adult titles.
        mSuggestAdapter.setAdultFilter(mode);
    }

    @Override
    public void setQuery(String query) {
        loadContent(query, ScreenName.Search);
    }

    @Override
    public void saveSuggestState() {
        // Only asks the navigation bar to show the search keyboard; nothing is stored here.
        navigator.getNavigationBar().showSearchKeyboard();
    }

    @Override
    public void updateAdultState(AdultFilterMode2 filterMode) {
        super.updateAdultState(filterMode);
        // After the base fragment handles the change, the same mode goes to the suggestion adapter
        // so suggestion rows follow it.
        setAdultState(filterMode);
    }

    @Override
    public void setQueryText(String query) {
        navigator.getNavigationBar().setSearchText(query);
    }

    @Override
    public void showResults(List<ContentResponse> content, String query) {
        // The presenter's content goes to the suggestion list, not the results list; the query is
        // kept for highlighting matches.
        mSuggestAdapter.setItems(content, query);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Gives the base fragment the results list rather than the suggestion list.
        return recycler;
    }

    @Override
    public String getPageName() {
        return "SearchFragment";
    }

    @Override
    public void onSearchSubmitted() {
        AppUtils.UiUtils.hideKeyboard(getActivity());
        ((SearchPresenter) getPresenter()).backToRoot();
    }

    @Override
    public void onSearchCancelled() {
        ((SearchPresenter) getPresenter()).enterSuggestMode();
        // Starts the trace that setSearchMode stops in SEARCH or EMPTY mode.
        PerformanceMonitor.startTrace("screen.searchResults.metric");
    }

    @Override
    public void onQueryChanged(String query) {
        ((SearchPresenter) getPresenter()).submitQuery(query);
    }

    /**
     * Sends the typed text to the presenter for display first and then as a changed query;
     * onSuggestChosen follows the same order with a hint.
     */
    @Override
    public void onSearchTextEntered(String query) {
        ((SearchPresenter) getPresenter()).showQueryText(query);
        ((SearchPresenter) getPresenter()).onQueryTextChanged(query);
    }

    @Override
    public void onSearchResultClicked(ContentResponse item) {
        ((SearchPresenter) getPresenter()).openContentResponse(item);
        AppUtils.UiUtils.hideKeyboard(getActivity());
        // A rich row stores its position and item type in this shared progress object just before
        // calling here, and those values go into the click event.
        ShowcaseProgress showcaseProgress = App.getShowcaseProgress();
        App.getEventSender().send(new ClickedOnSearchResultRsEvent(
                showcaseProgress.getUpdatedAt(),
                showcaseProgress.getSubtitle(),
                showcaseProgress.getLabel(),
                showcaseProgress.getProgress()));
    }

    @Override
    public void onSuggestChosen(String text) {
        ((SearchPresenter) getPresenter()).showQueryHint(text);
        ((SearchPresenter) getPresenter()).onQueryTextChanged(text);
    }

    /**
     * Called for taps on masked adult rows of either kind.
     */
    @Override
    public void onSuggestRestricted() {
        ((SearchPresenter) getPresenter()).checkAdult();
    }

    /**
     * Runs when the background shown in SUGGEST mode is tapped; SEARCH and EMPTY hide that view,
     * so taps only arrive while suggesting.
     */
    @OnClick(R.id.search_background)
    public void onSearchBackgroundClicked() {
        ((SearchPresenter) getPresenter()).enterSearchMode();
        ((SearchPresenter) getPresenter()).restoreSuggestState();
    }

    /**
     * Static, so it changes the shared scroll throttle for the whole app rather than for one
     * fragment.
     */
    private static void setWatchEverywhereEnabled(boolean enabled) {
        ThrottleProvider.getScrollThrottle().setEnabled(enabled);
    }
}
