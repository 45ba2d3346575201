/*
 * Shows the live showcase list inside a parent fragment, reusing ShowcaseListFragment with its own
 * presenter and RecyclerView. The presenter field is set from outside by TelevisionPresenterBinder
 * or TelevisionPresenterHelper, and createPresenter only hands it back. Once the activity exists,
 * it sets the navigation bar's TV state and loads content under the tab_tv title. After its view
 * is made, it hides the parent's throbber. Tab events go up to a parent that is a
 * NavigationBarPresenter, such as TvChannelsFragment.
 */
package com.zenlera.domrutv.ui.fragments.television;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.Priority;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.Refreshable;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseListFragment;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView;
import com.zenlera.domrutv.ui.fragments.tvchannels.ProgressVisibilityListener;
import com.zenlera.domrutv.ui.navigationbar.listeners.NavigationBarPresenter;
import com.zenlera.domrutv.utils.analytics.ScreenName;

@Priority(R.layout.fragment_showcase)
public class TelevisionFragment extends ShowcaseListFragment implements Injectable, ShowcaseView, Refreshable,
    NavigationBarPresenter {
    /**
     * Filled by TelevisionFragment$$ViewInjector and set to null by its reset, so refresh must
     * only run while the view is bound.
     */
    @InjectView(R.id.recycler) RecyclerView recycler;
    TelevisionPresenter presenter;

    /**
     * Each call builds a new fragment; TvChannelsFragment calls it only when no TelevisionFragment
     * is found under its class-name tag.
     */
    public static TelevisionFragment rebuildAdapter() {
        return new TelevisionFragment();
    }

    @Override protected RxPresenter createPresenter() {
        // Returns whatever the binder stored, which is null before binding has run.
        return getPresenter();
    }

    protected TelevisionPresenter getPresenter() {
        return presenter;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigator.getNavigationBar().setTvState(this, true);
        loadContent(getString(R.string.tab_tv), ScreenName.Television);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a parent implementing ProgressVisibilityListener, such as TvChannelsFragment, gets
        // its throbber hidden; with any other parent nothing happens.
        if (getParentFragment() instanceof ProgressVisibilityListener) {
            ((ProgressVisibilityListener) getParentFragment()).setTrobberVisible(false);
        }
    }

    @Override protected RecyclerView getRecyclerView() {
        return recycler;
    }

    @Override protected String getScreenName() {
        return "screen.television.metric";
    }

    @Override public void onPageHidden() {
    }

    @Override public void onScreenShown() {
    }

    @Override public void onTabSelected() {
        // Forwarded only if the parent is a NavigationBarPresenter; for TvChannelsFragment this
        // records the guide analytics event and switches its container to the guide.
        if (getParentFragment() instanceof NavigationBarPresenter) {
            ((NavigationBarPresenter) getParentFragment()).onTabSelected();
        }
    }

    @Override public void onTabUnselected() {
        if (getParentFragment() instanceof NavigationBarPresenter) {
            ((NavigationBarPresenter) getParentFragment()).onTabUnselected();
        }
    }

    @Override public void onTabReselected() {
        if (getParentFragment() instanceof NavigationBarPresenter) {
            ((NavigationBarPresenter) getParentFragment()).onTabReselected();
        }
    }

    @Override public void refresh() {
        // Scrolls the list back to the first item; TvChannelsFragment.refresh reaches here when
        // this fragment is its first child.
        recycler.smoothScrollToPosition(0);
    }

    @Override public String getPageName() {
        return "TelevisionFragment";
    }

    @Override protected boolean isTrackingEnabled() {
        return false;
    }
}
