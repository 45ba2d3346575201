/*
 * Shows a compilations screen made of a promo banner, a top-20 list and one tile fragment per
 * compilation loaded from the core repository. onAttach captures the host activity and
 * onCreateView inflates and binds the layout. Unless the host reports a fast back-stack unwind,
 * onStart subscribes to compilation data and places the banner and top-20 children. Each data
 * emission first removes earlier compilation children from svodContainer and then adds new ones.
 * onStop cancels the subscription so that no emission reaches the views after the fragment stops.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.CompilationAssetsFragment;
import com.zenlera.domrutv.features.tile.TileBaseFragment;
import com.zenlera.domrutv.ui.fragments.interfaces.IFragmentHost;
import com.zenlera.core.utils.platform.Logger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import rx.Subscription;

public class SVODFragment extends BaseFragment {

    @InjectView(R.id.svodContainer)
    LinearLayout mContainer;

    /**
     * Set in onAttach; onStart dereferences it, so the fragment only works inside an activity
     * implementing IFragmentHost.
     */
    private IFragmentHost mFragmentHost;

    /**
     * Kept so onStop can cancel it; each onStart that runs initView replaces it with a new
     * subscription.
     */
    private Subscription subCompilations;

    @InjectView(R.id.fragment_banner)
    FrameLayout mBanner;

    public static Fragment newInstance() {
        return new SVODFragment();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Reports one analytics screen view under the compilations screen name each time the
        // fragment is created.
        Tracker tracker = App.getInstance().getTracker();
        tracker.setScreenName(getScreenName());
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_svod, container, false);
        ButterKnife.inject(this, rootView);

        mBanner.requestFocus();

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        sendScreenView(R.string.compilations_screen);
        // On a fast back-stack unwind, data loading, child fragment setup and the action bar title
        // are all skipped.
        if (!mFragmentHost.isFastBackStackUnwind()) {
            initView();
            initActionBar();
        }

    }

    @Override
    public void onStop() {
        // The null check covers stops where initView never ran, for example when every onStart hit
        // the fast-unwind branch.
        if (subCompilations != null && !subCompilations.isUnsubscribed()) subCompilations.unsubscribe();
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the title when the fragment is shown again through show/hide, which does not
        // go through onStart.
        if (!hidden) {
            initActionBar();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast failure is rethrown with the activity's description to make the message
            // clearer.
            mFragmentHost = (IFragmentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IAssetCardOperationsListener");
        }
    }

    private void initActionBar() {
        // Assumes the host is an AppCompatActivity; the title is skipped when there is no support
        // action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(R.string.menu_compilations);
    }

    private void initView() {
        // Each emitted list goes to initCompilationsSection. Errors are only logged, which leaves
        // the section as it was.
        subCompilations = ErCore.repos().compilations().getData().subscribe(this::initCompilationsSection, e -> Logger.w("SVODFragment", "initView", e));

        FragmentManager childFragmentManager = getChildFragmentManager();
        PromoFragment mPromoFragment = PromoFragment.newInstance(VODFragment.TYPE.FILMS);
        Top20Fragment mTopNewFragment = Top20Fragment.getInstance(VODFragment.TYPE.SERIAL);
        // replace keeps at most one child in each container across repeated onStart calls, and
        // commitAllowingStateLoss lets the commit go through even after state was saved.
        childFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .replace(R.id.fragment_banner, mPromoFragment)
                .replace(R.id.fragment_top20, mTopNewFragment)
                .commitAllowingStateLoss();
    }

    private String getScreenName() {
        return getString(R.string.compilations_screen);
    }

    private void initCompilationsSection(List<Compilation> data) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Views and fragments are both cleared so that a second emission or restart does not stack
        // duplicate compilation rows.
        mContainer.removeAllViews();

        FragmentTransaction removal = fragmentManager.beginTransaction();
        List<Fragment> existing = fragmentManager.getFragments();
        if (existing != null) {
            for (Fragment old : existing) {
                // Only CompilationAssetsFragment children placed in svodContainer are removed; the
                // banner and top-20 children stay.
                if (old instanceof CompilationAssetsFragment && old.getId() == R.id.svodContainer) removal.remove(old);
            }
        }
        // Committed before the adds below, so on the same manager the removal runs first.
        removal.commitAllowingStateLoss();

        CompilationAssetsFragment fragment;

        // One fragment and one transaction per compilation, added in list order; an empty list
        // leaves the container empty.
        for (Compilation compilation : data) {
            fragment = CompilationAssetsFragment.newInstance(TileBaseFragment.TYPE.COMPILATION, getString(R.string.compilations_screen));
            // The compilation id goes into the arguments Bundle under the Compilation class name
            // as key, which relies on newInstance having created that Bundle.
            fragment.getArguments().putLong(Compilation.class.getName(), compilation.id);
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.svodContainer, fragment)
                    .commitAllowingStateLoss();

        }
    }
}
