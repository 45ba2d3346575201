/*
 * Builds the recommended home screen out of child fragments. Once the fragment is attached to a
 * host activity and its view is created, it fills fixed containers with promo, on-air, new movies,
 * new cartoons, new TV series and a recommended top, then asks RecommendedModel for compilations.
 * The model answers asynchronously through initializeCompilations, which appends one
 * CompilationAssetsFragment for each compilation not yet present. The host reference set in
 * onAttach gates every load, and restartFragment reloads only for a logged-in user. All child
 * changes go through the child fragment manager with commitAllowingStateLoss.
 */
package com.zenlera.domrutv.features.recommended;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.CompilationAssetsFragment;
import com.zenlera.domrutv.features.tile.TileBaseFragment;
import com.zenlera.domrutv.features.tile.TileSearchFragment;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.ui.fragments.OnAirFragment;
import com.zenlera.domrutv.ui.fragments.PromoFragment;
import com.zenlera.domrutv.ui.fragments.VODFragment;
import com.zenlera.domrutv.ui.fragments.VODTopFragments;
import com.zenlera.domrutv.ui.fragments.interfaces.IFragmentHost;
import com.zenlera.core.utils.platform.Logger;

import java.util.List;

/**
 * выводит и диктует правила для фрагментов которые относятся к рекомендуемому
 */
public class RecommendedFragment extends BaseFragment<IRecommendedView, RecommendedModel> implements IRecommendedView {
    private static final String LOG_TAG = "RecommFragment";
    /**
     * Host activity cast in onAttach and cleared in onDetach; while it is null, obtainData builds
     * nothing.
     */
    private IFragmentHost mFragmentHost;

    @Override
    public Class<RecommendedModel> getViewModelClass() {
        return RecommendedModel.class;
    }

    /**
     * The arguments bundle is empty but set, so getArguments() on the new fragment is not null.
     */
    public static Fragment newInstance() {
        RecommendedFragment fragment = new RecommendedFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        Logger.v(LOG_TAG, "new RECOMMENDED instance created! hash: " + fragment.hashCode());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended, container, false);
        ButterKnife.inject(this, view);
        // Binds this fragment as the model's view before obtainData, because initView ends with
        // requestCompilations, whose result is delivered back to that view.
        setModelView(this);

        // Casts without a null check, so the host layout must contain a DrawerLayout with id
        // drawer_layout; the drawer is unlocked for this screen.
        DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        obtainData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Activity activity) {
        // Assigned before super.onAttach; since onAttach precedes onCreateView, obtainData there
        // sees the host. A host that does not implement IFragmentHost fails at once with a
        // ClassCastException.
        try {
            mFragmentHost = (IFragmentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onOfficeEventListener");
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Clearing the host makes later obtainData calls no-ops once the fragment is detached.
        mFragmentHost = null;
        super.onDetach();
    }

    @Override
    protected void restartFragment() {
        // Logged-out users keep whatever was built before; only a logged-in session rebuilds the
        // children and requests the compilations again.
        if (ErCore.auth().isLogged())
            obtainData();
    }

    @Override
    public void onStart() {
        super.onStart();
        sendScreenView(R.string.main_screen);
        initActionBar();
    }

    private void obtainData() {
        // Skips building while the host reports a fast back-stack unwind, so no child transactions
        // or model request start for a screen that is being popped.
        if (mFragmentHost != null && !mFragmentHost.isFastBackStackUnwind()) {
            initView();
        }
    }

    /**
     * Each section uses replace on its own container id, so calling this again swaps in fresh
     * children instead of stacking duplicates; commitAllowingStateLoss lets the commits run even
     * after state was saved, at the cost of their not being restored.
     */
    private void initView() {
        final FragmentManager fragmentManager = getChildFragmentManager();

        PromoFragment promoFragment = PromoFragment.newInstance(VODFragment.TYPE.RECOMMENDED);
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_promo, promoFragment)
                .commitAllowingStateLoss();

        OnAirFragment mOnAirFragment = OnAirFragment.newInstance(false, true);
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_nowOnAir, mOnAirFragment)
                .commitAllowingStateLoss();


        SearchParameters newMoviesParams = new SearchParameters("local:movies", SearchParameters.SortType.NEW);
        TileSearchFragment mNewMoviesFragment = TileSearchFragment.newInstance(TileBaseFragment.TYPE.NEW_MOVIE, getString(R.string.main_screen), newMoviesParams);
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.new_films, mNewMoviesFragment)
                .commitAllowingStateLoss();

        SearchParameters newCartoonParams = new SearchParameters("local:cartoons", SearchParameters.SortType.NEW);
        TileSearchFragment mNewCartoonsFragment = TileSearchFragment.newInstance(TileBaseFragment.TYPE.NEW_CARTOON, getString(R.string.main_screen), newCartoonParams);
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.new_cartoon, mNewCartoonsFragment)
                .commitAllowingStateLoss();

        SearchParameters newTvseriesParams = new SearchParameters("local:tv_series", SearchParameters.SortType.NEW);
        // Only the TV series search restricts the asset type to package; movies and cartoons
        // search with the default type.
        newTvseriesParams.setAssetType("package");
        TileSearchFragment mNewTvSeriesFragment = TileSearchFragment.newInstance(TileBaseFragment.TYPE.NEW_TV_SERIES, getString(R.string.main_screen), newTvseriesParams);
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.new_serial, mNewTvSeriesFragment)
                .commitAllowingStateLoss();

        VODTopFragments mVODTopFragments = VODTopFragments.newInstance(VODTopFragments.TYPE.RECOMMENDED, true);
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.recomended, mVODTopFragments)
                .commitAllowingStateLoss();

        // Compilation rows are not built here; they arrive later in initializeCompilations once
        // the model's request completes.
        getViewModel().requestCompilations();
    }

    private void initActionBar() {
        // Assumes the host is an AppCompatActivity; the action bar may be absent, hence the null
        // check.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.menu_recommend);
        }

    }

    @Override
    public void initializeCompilations(List<Compilation> compilations) {
        // A null or empty list leaves the existing compilation rows untouched.
        if (compilations == null || compilations.isEmpty())
            return;
        FragmentManager fragmentManager = getChildFragmentManager();
        for (Compilation compilation : compilations) {
            // The compilation extid is the fragment tag, so a compilation added by an earlier call
            // is skipped: rows A and B followed by a call with A and C adds only C.
            Fragment fragment = fragmentManager.findFragmentByTag(compilation.extid);
            if (fragment == null) {
                // Amediateka compilations are shown as an all-TV-series tile list, and every other
                // compilation as a plain compilation list.
                TileBaseFragment.TYPE type = compilation.isAmediateka() ?
                                TileBaseFragment.TYPE.ALL_TVSERIES :
                                TileBaseFragment.TYPE.COMPILATION
                        ;

                CompilationAssetsFragment compilationFragment = CompilationAssetsFragment.newInstance(type, getString(R.string.main_screen));
                // The compilation id travels in the fragment arguments under the Compilation class
                // name as key.
                compilationFragment.getArguments().putLong(Compilation.class.getName(), compilation.id);

                // Uses add rather than replace, so rows accumulate in compilationsContainer in
                // list order, which the model has already sorted.
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.compilationsContainer, compilationFragment, compilation.extid)
                        .commitAllowingStateLoss();
            }
        }
    }
}
