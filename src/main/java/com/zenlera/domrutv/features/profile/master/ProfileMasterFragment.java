/*
 * Hosts the profile menu: it builds a MasterAdapter over ProfileSection, hands row clicks to
 * ProfileMasterPresenter, and shows the presenter's results through the ProfileMasterView methods.
 * Opening a section goes through a ProfileNavigator that onCreateView registers with
 * navigatorHolder and ProfileScreenRouter before any item is chosen. On tablets that navigator
 * fills this fragment's own detail container; otherwise it fills R.id.container of the fragment
 * manager this fragment belongs to. navigatorHolder, presenter and interactor must be set through
 * ProfileMasterFragmentInjector before onCreateView runs.
 */
package com.zenlera.domrutv.features.profile.master;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.features.profile.ProfileNavigator;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.profilenav.ProfileScreenRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.ui.fragments.Refreshable;
import com.zenlera.domrutv.ui.navigationbar.listeners.HomeListener;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class ProfileMasterFragment extends BasePresenterFragment implements Injectable, ProfileMasterView, Refreshable, HomeListener {

    ru.terrakok.cicerone.NavigatorHolder navigatorHolder;
    ProfileMasterPresenter presenter;
    ProfileScreenRouter interactor;

    @InjectView(R.id.profile_detail_container)
    ViewGroup container;
    @InjectView(R.id.master_rv)
    RecyclerView menuRecycler;

    private MasterAdapter adapter;
    private boolean tabletUi;
    private ru.terrakok.cicerone.Navigator profileNavigator;
    // Once the detail container is empty again, the profile state is restored on the navigation bar
    private FragmentManager.OnBackStackChangedListener backStackListener = () -> {
        // The back stack can change while this fragment is detached; both calls then return null
        // and nothing is done.
        if (getFragmentManager() == null || getContext() == null) return;
        if (getFragmentManager().findFragmentById(R.id.profile_detail_container) == null)
            navigator.getNavigationBar().setProfileState(ProfileMasterFragment.this);
    };

    @Override
    protected RxPresenter createPresenter() {
        // Returns the injected presenter instead of building one, so the instance set through
        // ProfileMasterFragmentInjector is the one handed to the base fragment.
        return getPresenter();
    }

    public static ProfileMasterFragment newInstance() {
        return new ProfileMasterFragment();
    }

    protected ProfileMasterPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The trace started here is stopped in onViewCreated and cancelled in onDestroyView,
        // always under the same name.
        PerformanceMonitor.startTrace("screen.profilePersonalData.metric");
        View inflate = inflater.inflate(R.layout.fragment_profile_master, container, false);
        ButterKnife.inject(this, inflate);

        // The flag is read from the parent passed in here, not from the injected container field
        // of the same name.
        tabletUi = container.getResources().getBoolean(R.bool.tablet_ui);
        // setupNavigation has to run before chooseItem below, since choosing an item sends
        // commands through the router bound here.
        setupNavigation();
        adapter = new MasterAdapter(tabletUi);
        adapter.setItemClickListener((view, position) -> onMenuItemClicked(view, position));
        adapter.setItemLongClickListener((view, position) -> onMenuItemLongClicked(view, position));
        menuRecycler.setAdapter(adapter);
        menuRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuRecycler.setHasFixedSize(true);
        if (tabletUi) {
            // Example on first show: the presenter's position is -1, so chooseItem opens the root,
            // stores 0 and passes -1 on to setChosen. The adapter maps that -1 to row 0 in tablet
            // mode, and the next line selects row 0 again.
            presenter.chooseItem(presenter.getChosenPosition(), tabletUi);
            adapter.setSelectedPosition(presenter.getChosenPosition());
        } else {
            setContent(getString(R.string.tab_profile), ScreenName.Profile);
        }
        navigator.getNavigationBar().setProfileState(this);
        return inflate;
    }

    private void onMenuItemClicked(View clickedView, int position) {
        presenter.chooseItem(position, tabletUi);
        // The row is selected after the presenter has navigated; on phones the stored position is
        // never drawn.
        adapter.setSelectedPosition(position);
    }

    private boolean onMenuItemLongClicked(View clickedView, int position) {
        return ((ProfileMasterPresenter) getBasePresenter()).handleItemLongClick(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PerformanceMonitor.stopTrace("screen.profilePersonalData.metric",
                new ScreenLoadingTimeMonitoringEvent("screen.profilePersonalData.metric", getActivity()));
    }

    private void setupNavigation() {
        // On tablets the details are shown next to the menu, otherwise they replace the whole screen
        profileNavigator = new ProfileNavigator(getActivity(),
                tabletUi ? getChildFragmentManager() : getFragmentManager(),
                tabletUi ? R.id.profile_detail_container : R.id.container);
        navigatorHolder.setNavigator(profileNavigator);
        interactor.bind(profileNavigator, tabletUi);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getFragmentManager() != null) getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getFragmentManager() != null) getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the navigator registered in setupNavigation, so its lifetime matches this
        // fragment's view.
        navigatorHolder.removeNavigator();
        PerformanceMonitor.cancelTrace("screen.profilePersonalData.metric");
    }

    @Override
    public void setParentControlActive(boolean enabled) {
        adapter.setParentControlActive(enabled);
    }

    @Override
    public void setBalance(String balance) {
        // The balance goes into the navigation bar's R.id.amount view on tablets only; on phones
        // it is dropped.
        if (tabletUi)
            ((TextView) navigator.getNavigationBar().findViewById(R.id.amount)).setText(balance);
    }

    @Override
    public void setChosen(int chosenPosition) {
        adapter.setSelectedPosition(chosenPosition);
    }

    @Override
    public void onHome() {
        ((ProfileMasterPresenter) getBasePresenter()).showSearch();
    }

    @Override
    public void refresh() {
        // There is nothing to refresh while no child fragment is attached; otherwise only the
        // first child is asked, and only when it is Refreshable.
        if (CollectionUtils.isNullOrEmpty(getChildFragmentManager().getFragments())) return;

        Fragment fragment = getChildFragmentManager().getFragments().get(0);
        if (fragment instanceof Refreshable)
            ((Refreshable) fragment).refresh();
    }

    @Override
    public String getPageName() {
        return "ProfileMasterFragment";
    }
}
