/*
 * Shows one VOD section screen, chosen by a TYPE passed through the fragment arguments.
 * newInstance stores the type, and onCreate reads it back and reports a screen view to the
 * analytics tracker. onCreateView binds the banner and, unless the host activity reports a fast
 * back-stack unwind, fills four child containers with a promo, two tile search lists and a top-20
 * fragment, then sets the action bar title. onAttach requires the activity to be an IFragmentHost,
 * which onCreateView then queries. onStart repeats the screen-view call and the title on every
 * start.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.utils.SearchParameters;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.TileBaseFragment;
import com.zenlera.domrutv.features.tile.TileSearchFragment;
import com.zenlera.domrutv.ui.fragments.interfaces.IFragmentHost;
import com.zenlera.core.utils.platform.Logger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class VODFragment extends BaseFragment {
	private static final String LOG_TAG = "VODFragment";

	/**
	 * Argument key for the section TYPE; onCreate reads it without a null check, so instances must
	 * come from newInstance.
	 */
	private static final String SECTION_TYPE = "vod_type";

	public static Fragment newInstance(TYPE aType) {
		Fragment fragment = new VODFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(SECTION_TYPE, aType);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Holds focus when the view is built and also serves as the container that receives the promo
	 * fragment.
	 */
	@InjectView(R.id.fragment_banner)
    FrameLayout mBanner;
	
	/**
	 * Child fragments are rebuilt by every initView call, so these always refer to the most recent
	 * set.
	 */
	PromoFragment mPromoFragment;
	TileSearchFragment mTileNewFragment;
	TileSearchFragment mTilePopularFragment;
	Top20Fragment mTopNewFragment;

	/**
	 * Drives the title, the screen name, and the tile types and category chosen in initView.
	 */
	private TYPE mType;

	private IFragmentHost mFragmentHost;

	public enum TYPE {
		FILMS, SERIAL, CARTOON, BROADCAST, RECOMMENDED, INVALID, COMPILATIONS
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mType = (TYPE) getArguments().getSerializable(SECTION_TYPE);
		setHasOptionsMenu(false);
		
		//send to GA that screen has opened
        Tracker tracker = App.getInstance().getTracker();
        // getScreenName yields an empty string for BROADCAST and any other type besides FILMS,
        // CARTOON and SERIAL, so those hits carry an empty name.
        tracker.setScreenName(getScreenName());
        tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_vod_films, container, false);
		// Injection must come first, because mBanner stays null until ButterKnife fills it.
		ButterKnife.inject(this, rootView);

		Logger.v(LOG_TAG, "mType: " + mType.toString());
        mBanner.requestFocus();
		//skip these actions while the back stack is being unwound quickly
		if(!mFragmentHost.isFastBackStackUnwind()) {
			initView(mType);
			initActionBar();
		}

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
        // Only FILMS, CARTOON and SERIAL send a view here; the switch has no default, so every
        // other type sends nothing.
        sendScreenView(mType);
		initActionBar();
	}

    private void sendScreenView(TYPE mType) {
        switch(mType){
            case FILMS:
                sendScreenView(R.string.films_screen);
                break;
            case CARTOON:
                sendScreenView(R.string.cartoons_screen);
                break;
            case SERIAL:
                sendScreenView(R.string.serials_screen);
                break;
        }
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host that is not an IFragmentHost fails at attach time rather than later in
		// onCreateView.
		try {
			mFragmentHost = (IFragmentHost) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IAssetCardOperationsListener");
		}
	}

	private void initActionBar() {
		// -1 marks "no title"; RECOMMENDED, INVALID and COMPILATIONS leave the current action bar
		// title as it is.
		int abTitleRes = -1;
		switch (mType) {
		case FILMS:
			abTitleRes = R.string.menu_cinema;
			break;
		case CARTOON:
			abTitleRes = R.string.menu_cartoons;
			break;
		case SERIAL:
			abTitleRes = R.string.menu_serials;
			break;
		case BROADCAST:
			abTitleRes = R.string.menu_telecast;
			break;
		default:
			break;
		}

		// Requires the host to be an AppCompatActivity; a plain Activity would throw
		// ClassCastException here.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if ((actionBar != null) && (abTitleRes != -1)) {
			actionBar.setTitle(abTitleRes);
		}
	}

	private void initView(TYPE aType) {
		mType = aType;

		// Defaults keep both tile types non-null when the switch falls to default; for example,
		// RECOMMENDED logs a warning and keeps NEW_MOVIE, POPULAR_FILM and a null category.
		TileBaseFragment.TYPE newType = TileBaseFragment.TYPE.NEW_MOVIE;
		TileBaseFragment.TYPE popularType = TileBaseFragment.TYPE.POPULAR_FILM;

		SearchParameters popularSearchParams = null;
		SearchParameters newSearchParams = null;

		String category = null;
		
		switch (mType) {
		case FILMS:
			newType = TileBaseFragment.TYPE.NEW_MOVIE;
			popularType = TileBaseFragment.TYPE.POPULAR_FILM;
            category = "local:movies";
			break;
		case CARTOON:
			newType = TileBaseFragment.TYPE.NEW_CARTOON;
			popularType = TileBaseFragment.TYPE.POPULAR_CARTOON;
            category = "local:cartoons";
			break;
		case SERIAL:
			newType = TileBaseFragment.TYPE.NEW_TV_SERIES;
			popularType = TileBaseFragment.TYPE.POPULAR_TV_SERIES;
            category = "local:tv_series";
			break;
		case BROADCAST:
			newType = TileBaseFragment.TYPE.NEW_BROADCAST;
			popularType = TileBaseFragment.TYPE.POPULAR_BROADCAST;
			category = "local:broadcast";
			break;
		default:
			Logger.w(LOG_TAG, "ERROR!!! | unhandled state! | type: " + mType);
			break;

		}

		// Only INVALID is skipped, so RECOMMENDED and COMPILATIONS still build children, using the
		// film tile types and a null category.
		if (mType != TYPE.INVALID) {
			FragmentManager fragmentManager = getChildFragmentManager();
			
			mPromoFragment = PromoFragment.newInstance(mType);

			// The two searches share the category and differ only in sort order: popularity for
			// one list, newest for the other.
			popularSearchParams = new SearchParameters(category, SearchParameters.SortType.POPULARITY_RATING);
			newSearchParams = new SearchParameters(category, SearchParameters.SortType.NEW);

			mTileNewFragment = TileSearchFragment.newInstance(newType, getScreenName(), newSearchParams);
			mTilePopularFragment = TileSearchFragment.newInstance(popularType, getScreenName(), popularSearchParams);
			mTopNewFragment = Top20Fragment.getInstance(mType);

			// Transition 0 is TRANSIT_NONE, so the children appear without a transition animation.
			FragmentTransaction transaction = fragmentManager.beginTransaction().setTransition(0);
			// replace, rather than add, swaps out any child already in each container, so repeated
			// initView calls do not stack fragments.
			transaction.replace(R.id.fragment_banner, mPromoFragment,null);

			transaction.replace(R.id.fragment_new_items, mTileNewFragment, null);
			transaction.replace(R.id.fragment_popular_items, mTilePopularFragment, null);
			transaction.replace(R.id.fragment_top20, mTopNewFragment, null);
			// Commits even after the host has saved its state; in that case this change is not
			// kept in the saved state.
			transaction.commitAllowingStateLoss();
		}
	}
 
	/**
	 * Resolves a localized name for the three main types and an empty string otherwise; both the
	 * tracker and the tile fragments receive it.
	 */
	private String getScreenName(){
		String screenName;
		switch (mType) {
			case FILMS:
				screenName = getString(R.string.films_screen);
				break;
			case CARTOON:
				screenName = getString(R.string.cartoons_screen);
				break;
			case SERIAL:
				screenName = getString(R.string.serials_screen);
				break;
			default:
				screenName = "";
				break;
		}
		return screenName;
	}
}
