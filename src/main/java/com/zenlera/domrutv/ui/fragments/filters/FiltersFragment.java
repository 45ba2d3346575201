/*
 * Shows each filter group as its own bubble view and closes the screen when the user asks to see
 * results. The presenter arrives through the presenter binding before it is used. onCreateView
 * inflates the layout, injects the views and hands the navigation bar this fragment as its
 * filters-state listener. The presenter pushes filter lists and show-button visibility through
 * FiltersView. On phones, each selection change asks the presenter to recompute that visibility.
 */
package com.zenlera.domrutv.ui.fragments.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.entities.filters.Filter;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.ui.navigationbar.NavigationBarView;
import com.zenlera.domrutv.ui.navigationbar.listeners.ShowClickListener;
import com.zenlera.domrutv.ui.view.bubblesetview.BubbleSetView;

import java.util.List;

public class FiltersFragment extends BasePresenterFragment implements Injectable, FiltersView, ShowClickListener {

    @InjectView(R.id.navigation_bar)
    NavigationBarView navigationBar;
    @InjectView(R.id.filters_container)
    ViewGroup filtersContainer;
    @InjectView(R.id.show)
    Button showButton;

    FiltersPresenter presenter;

    @Override
    public String getPageName() {
        return "FiltersFragment";
    }

    @Override
    protected RxPresenter createPresenter() {
        // Returns the field filled in by the presenter binding, so the fragment builds no
        // presenter of its own.
        return getPresenter();
    }

    protected FiltersPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filters, container, false);
        ButterKnife.inject(this, rootView);
        // Must come after inject, because it reads the injected navigationBar field.
        bindNavigationBar();
        return rootView;
    }

    @Override
    public void setWatchEverywhereEnabled(boolean enabled) {
        showButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFilters(Filter.FilterList filterList) {
        // Clearing first stops repeated deliveries, one per view attach, from stacking duplicate
        // groups.
        filtersContainer.removeAllViews();
        for (Filter filter: filterList) {
            BubbleSetView bubbleSetView = new BubbleSetView(getContext());
            bubbleSetView.showMultiLine();
            bubbleSetView.setData(filter.getName(), filter.getFilters());
            bubbleSetView.setMaxLines(3);
            // The selected items passed here are not read; visibility is recomputed from the
            // presenter's own item list.
            bubbleSetView.setListener((bubbleSetData) -> onFilterListChanged(bubbleSetData));
            bubbleSetView.setNestedScrollingEnabled(false);
            bubbleSetView.collapse();
            filtersContainer.addView(bubbleSetView);
        }
    }

    private void onFilterListChanged(List selectedItems) {
        onPhoneLayoutUpdated();
    }

    private void bindNavigationBar() {
        navigationBar.setFiltersState(this);
    }

    @Override
    public void onShowHidden() {
        // Hiding the show action and clicking the show button both just finish the hosting
        // activity.
        getActivity().finish();
    }

    @OnClick(R.id.show)
    @Override
    public void onShowClicked() {
        getActivity().finish();
    }

    // On phones the show button follows the current selection right away
    private void onPhoneLayoutUpdated() {
        if (!getResources().getBoolean(R.bool.tablet_ui)) {
            ((FiltersPresenter) getBasePresenter()).subscribeOnStart();
        }
    }
}
