package com.zenlera.domrutv.features.videoteka;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.Priority;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.Refreshable;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseListFragment;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView;
import com.zenlera.domrutv.utils.analytics.ScreenName;

/**
 * Video library tab (Screen.VIDEOTEKA): the collections showcase list. The search button of the
 * navigation bar opens search.
 */
@Priority(R.layout.fragment_showcase)
public class VideotekaFragment extends ShowcaseListFragment implements Injectable, ShowcaseView, Refreshable {

    VideotekaPresenter presenter;
    @InjectView(R.id.recycler) RecyclerView recycler;

    public static VideotekaFragment newInstance() {
        return new VideotekaFragment();
    }

    @Override
    protected RxPresenter createPresenter() {
        return getPresenter();
    }

    protected VideotekaPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recycler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(getString(R.string.tab_collections), ScreenName.Videoteka);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigator.getNavigationBar().setVideoLibraryMainState(this::openSearch);
    }

    private void openSearch() {
        ((VideotekaPresenter) getBasePresenter()).showSearch();
    }

    @Override
    public String getKey() {
        return getResources().getString(R.string.tab_collections);
    }

    @Override
    public void refresh() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public String getPageName() {
        return "VideotekaFragment";
    }

    @Override
    protected String getScreenName() {
        return "screen.videoteka.metric";
    }
}
