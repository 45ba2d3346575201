/*
 * Shows the home showcase list inside the shared showcase list screen and leaves loading to the
 * presenter. The presenter field is filled from outside before createPresenter runs, and the
 * recycler view is bound from the layout. The navigation bar is put into its main state with this
 * fragment as the listener. refresh scrolls the list back to its top.
 */
package com.zenlera.domrutv.ui.fragments.main;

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
import com.zenlera.domrutv.ui.navigationbar.listeners.RefreshListener;
import com.zenlera.domrutv.utils.analytics.ScreenName;

@Priority(R.layout.fragment_showcase)
public class MainscreenFragment extends ShowcaseListFragment implements Injectable, ShowcaseView, Refreshable, RefreshListener {
    MainscreenPresenter presenter;
    @InjectView(R.id.recycler) RecyclerView recycler;

    @Override
    protected RxPresenter createPresenter() {
        // Returns the presenter already held in the field, so the field must be set before the
        // base class asks for it; otherwise null is returned.
        return getPresenter();
    }

    public static MainscreenFragment newInstance() {
        return new MainscreenFragment();
    }

    protected MainscreenPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recycler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same tab title string that getKey returns, so the screen content and the key
        // agree.
        setContent(getString(R.string.tab_main), ScreenName.MainScreen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigator.getNavigationBar().setMainState(this);
    }

    @Override
    public void onRefresh() {
        ((MainscreenPresenter) getBasePresenter()).showSearch();
    }

    @Override
    public String getKey() {
        return getResources().getString(R.string.tab_main);
    }

    @Override
    public void refresh() {
        // Valid only while recycler is bound, that is, between view injection and reset.
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public String getPageName() {
        return "MainscreenFragment";
    }

    @Override
    protected String getScreenName() {
        return "screen.home.metric";
    }
}
