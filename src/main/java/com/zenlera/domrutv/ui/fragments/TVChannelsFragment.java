/*
 * Hosts a TV channel grid and an on-air list as child fragments and remembers the scroll position
 * each one reports. On phones and portrait tablets the two share tvChannelsContainer, and the grid
 * and on-air buttons swap between them. On landscape tablets the grid fills tvChannelsContainer
 * while the on-air list sits in a side panel whose width is whatever remains after a whole number
 * of grid columns. Positions arrive through setPosition and setOnAirPosition, are written in
 * onSaveInstanceState and handed to the new children in onCreateView.
 */
package com.zenlera.domrutv.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.interfaces.IOnAirListPositionListener;
import com.zenlera.domrutv.ui.fragments.interfaces.ITVChannelsGridPositionListener;

public class TVChannelsFragment extends BaseFragment implements ITVChannelsGridPositionListener, IOnAirListPositionListener {

    /**
     * Bundle keys for the two saved scroll positions.
     */
    private static final String TV_GRID_POSITION = "tv_grid_position";
    private static final String ON_AIR_LIST_POSITION = "on_air_list_position";

    /**
     * Density-independent sizes, multiplied by the display density before use.
     */
    private final int MINIMUM_ON_AIR_WIDTH = 270;
    private final int COLUMN_WIDTH = 200;
    private final int SPACING = 20;

    /**
     * Both are rebuilt in each onCreateView; showGrid and showOnAir reuse these instances, so they
     * only work once the view has been created.
     */
    private OnAirFragment onAirFragment;
    private TVChannelsGridFragment gridFragment;

    @InjectView(R.id.tvChannelsOTTOnAir)
    @Optional
    View mTvChannelsOTTOnAir;
    @InjectView(R.id.tvChannelsGridButton)
    @Optional
    View mGridButton;
    @InjectView(R.id.tvChannelsOnAirButton)
    @Optional
    View mOnAirButton;

    /**
     * Latest positions reported by the children; they start at 0 until a child reports.
     */
    private int mListPosition;
    private int mOnAirListPosition;

    public static Fragment newInstance() {
        return new TVChannelsFragment();
    }

    @OnClick(R.id.tvChannelsGridButton)
    @Optional
    void showGrid() {
        // Puts the grid into the shared container and marks the grid button as the selected tab.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tvChannelsContainer, gridFragment)
                .commitAllowingStateLoss();
        mGridButton.setSelected(true);
        mOnAirButton.setSelected(false);
    }

    @OnClick(R.id.tvChannelsOnAirButton)
    @Optional
    void showOnAir() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tvChannelsContainer, onAirFragment)
                .commitAllowingStateLoss();
        mGridButton.setSelected(false);
        mOnAirButton.setSelected(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean tabletUILand = false;
        // Only a tablet layout that is not in portrait counts as landscape tablet.
        if (getResources().getBoolean(R.bool.tablet_ui) && !getResources().getBoolean(R.bool.tablet_ui_port)) {
            tabletUILand = true;
        }
        View rootView = inflater.inflate(R.layout.fragment_tv_channels, container, false);
        ButterKnife.inject(this, rootView);

        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int onAirPosition = 0;
        // Saved positions go to the new children. Without saved state the grid uses its default
        // and the on-air list starts at 0.
        if (savedInstanceState != null) {
            gridFragment = TVChannelsGridFragment.newInstance(savedInstanceState.getInt(TV_GRID_POSITION));
            onAirPosition = savedInstanceState.getInt(ON_AIR_LIST_POSITION);
        } else {
            gridFragment = TVChannelsGridFragment.newInstance();
        }
        gridFragment.setPositionListener(this);
        // In both layouts the grid starts in tvChannelsContainer.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tvChannelsContainer, gridFragment)
                .commit();
        if (!tabletUILand) {
            // Here the on-air fragment is only prepared; showOnAir attaches it later, and the grid
            // button starts selected.
            onAirFragment = OnAirFragment.newInstance(onAirPosition,true);
            onAirFragment.setPositionListener(this);
            mGridButton.setSelected(true);
            mOnAirButton.setSelected(false);
        } else {
            final float density = metrics.density;
            // SPACING is in dp, so at density 1.5 each gap is 30 pixels.
            final float constYPadding = SPACING * density;
            float nonGridWidth = MINIMUM_ON_AIR_WIDTH * density;
            float columnWidth = COLUMN_WIDTH * density;
            // Example at width 1920 and density 1.5: nonGridWidth 405 and columnWidth 300
            // give 1515 / 300 = 5 columns.
            int nColumns = (int) (metrics.widthPixels - nonGridWidth) / (int) (columnWidth);

            /* If the spacings between columns leave room for fewer columns, drop one */
            nonGridWidth = metrics.widthPixels - nonGridWidth - constYPadding * (nColumns + 1);
            // Continuing the example: 1920 - 405 - 30 * 6 = 1335 and 1335 / 300 = 4, which differs
            // from 5, so nColumns drops to 4. This drops at most one column.
            if (nColumns != (int) (nonGridWidth) / (int) columnWidth) nColumns--;

            // The side panel gets whatever the columns and their gaps leave: in the example 1920 -
            // 30 * 5 - 4 * 300 = 570 pixels.
            int itemWidth = (int) (metrics.widthPixels - constYPadding * (nColumns + 1) - nColumns * columnWidth);

            // The on-air container's parent must be a RelativeLayout; its width is set before the
            // fragment is placed in it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvChannelsOTTOnAir.getLayoutParams();
            params.width = itemWidth;
            mTvChannelsOTTOnAir.setLayoutParams(params);

            onAirFragment = OnAirFragment.newInstance(onAirPosition);
            onAirFragment.setPositionListener(this);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.tvChannelsOTTOnAir, onAirFragment)
                    .commit();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) ab.setTitle(R.string.menu_tv_channels);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the last positions reported by the children, so the next onCreateView passes them
        // back to the new instances.
        outState.putInt(TV_GRID_POSITION, mListPosition);
        outState.putInt(ON_AIR_LIST_POSITION, mOnAirListPosition);
    }

    @Override
    public void setPosition(int position) {
        mListPosition = position;
    }

    @Override
    public void setOnAirPosition(int position) {
        mOnAirListPosition = position;
    }
}
