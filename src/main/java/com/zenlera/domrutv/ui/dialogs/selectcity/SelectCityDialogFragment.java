/*
 * Hosts the city picker dialog. It reads the current city id from its arguments, builds a phone or
 * tablet list and shows what the presenter sends through SelectCityView calls. A row click goes
 * first to the presenter, which calls notifyCitySelected back through its view state. That call
 * forwards the region to the host context captured in onAttach. The host must implement
 * CityClickListener, and onDetach drops the reference.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialogFragment;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.view.VerticalGridLayoutManager;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class SelectCityDialogFragment extends BaseDialogFragment implements Injectable,
  CityClickListener, SelectCityView {

    @InjectView(R.id.items)
    RecyclerView recyclerView;
    @InjectView(R.id.progress)
    ProgressBar progress;
    @InjectView(R.id.content)
    ViewGroup content;

    private SelectCityDialogAdapter adapter;
    /**
     * Read in onCreate and stays 0 when there are no arguments. It chooses the underlined row and
     * the phone scroll position.
     */
    private int cityId;

    /**
     * Package-visible so that PresenterBinder and PresenterInjector can assign it directly.
     */
    SelectCityPresenter presenter;
    /**
     * Set in onAttach and cleared in onDetach; notifyCitySelected dereferences it.
     */
    private CityClickListener listener;

    protected SelectCityPresenter getPresenter() {
        return presenter;
    }

    /**
     * Create the dialog here so the id travels in the arguments bundle, which the framework keeps
     * across recreation; readArguments reads the same BUNDLE_ID key.
     */
    public static SelectCityDialogFragment newInstance(int cityId) {
        Bundle arguments = new Bundle();
        arguments.putInt("BUNDLE_ID", cityId);

        SelectCityDialogFragment fragment = new SelectCityDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that cannot receive the selection fails at once with
        // ClassCastException.
        if (!(context instanceof CityClickListener)) {
            throw new ClassCastException("SelectCityDialogFragment should implement OnCityClickListener!");
        }
        this.listener = (CityClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so cityId is set by the time setupAdapter passes it
        // to the adapter.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_city, container, false);
        // Injection must come before setupAdapter, which uses recyclerView and, through
        // applyLayoutSize, content.
        ButterKnife.inject(this, view);
        setupAdapter();
        runDialogAction(getString(R.string.spinner_prompt_city), ScreenName.CitiesList);
        return view;
    }

    private void setupAdapter() {
        Resources resources = getResources();
        boolean isTablet = resources.getBoolean(R.bool.tablet_ui);
        adapter = new SelectCityDialogAdapter(this, isTablet, cityId);
        recyclerView.setAdapter(adapter);
        // Tablets get a grid with city_column_count columns; phones get a single-column list.
        if (isTablet) {
            int columnCount = resources.getInteger(R.integer.city_column_count);
            recyclerView.setLayoutManager(new VerticalGridLayoutManager(columnCount));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        applyLayoutSize();
    }

    @Override
    public void showCities(Region.RegionsList regions) {
        adapter.setRegions(regions);
        // Only phones scroll to the current city; tablets skip the scroll.
        if (!getResources().getBoolean(R.bool.tablet_ui)) {
            int index = 0;
            // A linear search that keeps the last matching index, or 0 when nothing matches. For
            // example, ids 5, 12, 7 with cityId 12 scroll to position 1.
            for (int i = 0; i < regions.size(); i++) {
                Region city = regions.get(i);
                if (city.id == cityId) {
                    index = i;
                }
            }
            recyclerView.scrollToPosition(index);
        }
    }

    @Override
    public void showProgress(boolean shown) {
        progress.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Optional
    @OnClick(R.id.close)
    public void onCloseClicked() {
        ((SelectCityPresenter) getBasePresenter()).onClose();
    }

    @Override
    public void showCitiesError() {
        showToastResource(R.string.error_load_cities);
    }

    @Override
    public void notifyCitySelected(Region region) {
        // Second leg of a selection: the presenter reaches this through its view state and
        // dismisses the dialog right after.
        listener.onCitySelected(region);
    }

    @Override
    public void onCitySelected(Region region) {
        ((SelectCityPresenter) getBasePresenter()).onCitySelected(region);
    }

    @Override
    public String getPageName() {
        return "SelectCityDialogFragment";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void applyLayoutSize() {
        Resources resources = getResources();
        boolean isTablet = resources.getBoolean(R.bool.tablet_ui);

        int height;
        int width;
        if (isTablet) {
            // Tablets fill the parent in both directions.
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int screenHeight = metrics.heightPixels;
            // Phones use 80 percent of the screen height; for example, 1920 pixels gives 1536.
            height = (int) (0.8f * screenHeight);
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Reuses the container's existing layout params and overwrites only their width and
        // height.
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.height = height;
        params.width = width;
        content.setLayoutParams(params);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        cityId = arguments.getInt("BUNDLE_ID");
    }

    @Override
    protected BasePresenter createPresenter() {
        // Gives the base class the presenter already held in the field instead of creating a new
        // one.
        return getPresenter();
    }

}
