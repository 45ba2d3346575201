/*
 * Hosts the TV tab as a container that swaps between an EpgFragmentReloaded child and a
 * TelevisionFragment child inside R.id.tvChannelsContainer. TvChannelsPresenter keeps the mode.
 * Its openScreen commands arrive here and pick the child, reusing one the child fragment manager
 * already holds. Selecting the tab shows the guide and unselecting it shows the channel list, and
 * the presenter reports both to analytics. A performance trace runs from onCreateView to
 * onViewCreated. The navigator's visibility at the last onStop decides what shouldReportPageView
 * returns.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.ui.fragments.Refreshable;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.navigationbar.listeners.NavigationBarPresenter;

public class TvChannelsFragment extends BasePresenterFragment implements Injectable, Refreshable, ProgressVisibilityListener, TvChannelsView, NavigationBarPresenter {
    @InjectView(R.id.tv_trobber) ViewGroup trobber;
    TvChannelsPresenter presenter;
    /**
     * True until the first onStop, then whatever the navigator reported at the most recent stop.
     */
    private boolean navigationEnabled = true;

    public static TvChannelsFragment newInstance() {
        return new TvChannelsFragment();
    }

    @Override protected RxPresenter createPresenter() {
        return getPresenter();
    }

    protected TvChannelsPresenter getPresenter() {
        return presenter;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // navigator must be set by the time super.onAttach returns; otherwise attaching fails at
        // once, with the context named in the message.
        if (navigator == null) {
            throw new IllegalStateException(context + " should implement NavigationViewProvider");
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        // After super, the presenter replays its remembered state: initNavBar with its visibility
        // flag, then openScreen with its current mode. On a new presenter that mode is TV_GID, so
        // the EpgFragmentReloaded child is added first.
        super.onActivityCreated(savedInstanceState);
        ((TvChannelsPresenter) getBasePresenter()).restoreViewState();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same metric key is used by stopTrace in onViewCreated and cancelTrace in
        // onDestroyView, so changing one string alone would unpair them.
        PerformanceMonitor.startTrace("screen.tv_channels.metric");
        View view = inflater.inflate(R.layout.fragment_tv_channels, container, false);
        // Runs TvChannelsFragment$$ViewInjector, so trobber is set before a child can call
        // setTrobberVisible from its onViewCreated.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PerformanceMonitor.stopTrace(
            "screen.tv_channels.metric",
            new ScreenLoadingTimeMonitoringEvent("screen.tv_channels.metric", getActivity())
        );
    }

    @Override public void onStop() {
        super.onStop();
        navigationEnabled = navigator.isNavigationVisible();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        PerformanceMonitor.cancelTrace("screen.tv_channels.metric");
    }

    @Override protected boolean shouldReportPageView() {
        return navigationEnabled;
    }

    /**
     * Flag first, then mode. setNavigationVisible(true) records the guide analytics event and sets
     * the flag that restoreViewState later passes to initNavBar. openGuide then sets TV_GID and
     * shows the EpgFragmentReloaded child.
     */
    @Override public void onTabSelected() {
        ((TvChannelsPresenter) getBasePresenter()).setNavigationVisible(true);
        ((TvChannelsPresenter) getBasePresenter()).openGuide();
    }

    /**
     * Mirror of onTabSelected: the flag becomes false, the television analytics event is sent and
     * the TelevisionFragment child is shown.
     */
    @Override public void onTabUnselected() {
        ((TvChannelsPresenter) getBasePresenter()).setNavigationVisible(false);
        ((TvChannelsPresenter) getBasePresenter()).openChannels();
    }

    @Override public void openScreen(TvChannelsMode mode) {
        // No default branch: both TvChannelsMode values are handled, and a null mode throws
        // NullPointerException at the switch.
        switch (mode) {
            case TV_GID:
                showChannelGid();
                break;
            case TV_CHANNELS:
                showChannels();
                break;
        }
    }

    /**
     * The presenter calls openChannelListDialog only when isLoggedIn returns true, and this
     * fragment's openChannelListDialog is empty, so no dialog appears from this class.
     */
    @Override
    public void onPageHidden() {
        ((TvChannelsPresenter) getBasePresenter()).openChannelListDialogIfFirstLaunch();
    }

    @Override public void onTabReselected() {
        ((TvChannelsPresenter) getBasePresenter()).showSearch();
    }

    @Override public void onScreenShown() {
        final EpgFragmentReloaded epgFragment = findEpgFragment();
        // Null when no EpgFragmentReloaded was added under its class-name tag; in that case
        // nothing is requested.
        if (epgFragment != null) {
            epgFragment.onNowRequested();
        }
    }

    @Override public void setTrobberVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden throbber takes no layout space.
        trobber.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showChannelGid() {
        EpgFragmentReloaded epgFragment = findEpgFragment();
        // Reuse works only if the child was added with the class's full name as its tag, since
        // that is what findEpgFragment looks up.
        addChildFragment(R.id.tvChannelsContainer, epgFragment == null ? EpgFragmentReloaded.newInstance() : epgFragment);
    }

    private void showChannels() {
        TelevisionFragment televisionFragment = findTelevisionFragment();
        // rebuildAdapter just constructs a new TelevisionFragment, used when
        // findTelevisionFragment returns null.
        addChildFragment(R.id.tvChannelsContainer, televisionFragment == null ?
            TelevisionFragment.rebuildAdapter() : televisionFragment);
    }

    private EpgFragmentReloaded findEpgFragment() {
        return (EpgFragmentReloaded) getChildFragmentManager().findFragmentByTag(EpgFragmentReloaded.class.getName());
    }

    private TelevisionFragment findTelevisionFragment() {
        return (TelevisionFragment) getChildFragmentManager().findFragmentByTag(TelevisionFragment.class.getName());
    }

    @Override public String getKey() {
        // The same tab_tv string that TelevisionFragment passes to loadContent.
        return getResources().getString(R.string.tab_tv);
    }

    @Override public void refresh() {
        // A null or empty child list means there is nothing to refresh.
        if (CollectionUtils.isNullOrEmpty(getChildFragmentManager().getFragments())) {
            return;
        }
        // Only the first child is refreshed, and it must implement Refreshable or the cast throws
        // ClassCastException; with TelevisionFragment first, this scrolls its list to position 0.
        Fragment fragment = getChildFragmentManager().getFragments().get(0);
        ((Refreshable) fragment).refresh();
    }

    /**
     * initNavBar commands from restoreViewState end here with no effect.
     */
    @Override public void initNavBar(boolean navBarEnabled) {
    }

    /**
     * Empty, so openChannelListDialog commands from the presenter do nothing in this fragment.
     */
    @Override public void openChannelListDialog() {
    }

    @Override public String getPageName() {
        return "TvChannelsFragment";
    }
}
