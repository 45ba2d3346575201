/*
 * Shows a titled row of recommended tiles. In tablet landscape without forceHorizontal it uses a
 * vertical list; in every other case it uses a horizontal list. newInstance sets the type and the
 * flag as arguments. onCreateView picks the layout, binds the views and installs an adapter over
 * the still-empty tile list. It then subscribes to the tiles for a fixed showcase label and swaps
 * in a new adapter once they arrive. Clicking a tile sends an analytics hit and opens that asset
 * through showVodAsset.
 */
package com.zenlera.domrutv.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Tile;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.VODAdapter;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class VODTopFragments  extends BaseFragment {
	private static final String SECTION_TYPE = "vod_top_type";
	private static final String FORCE_HORIZONTAL = "force_horizontal";

	private TYPE mType;

	@InjectView(R.id.vod_top_title)
	TextView mTitle;

	@InjectView(R.id.vod_top_jump)
	TextView mJump;

	@Optional
	@InjectView(R.id.vod_top_hlv_hor)
	HListView mHList;

	@Optional
	@InjectView(R.id.vod_top_hlv_ver)
	ListView mList;

	/**
	 * The subscription replaces this list as a whole, and tileSelected indexes into it, so it must
	 * stay the same list the current adapter shows.
	 */
	private List<Tile> mTiles = new ArrayList<Tile>();
	private VODAdapter mVODAdapter;
	private Subscription subTiles;
	/**
	 * Re-read from resources on each onCreateView; isTabletLandscape depends on both values.
	 */
	private boolean tabletUI;
	private boolean tabletUIport;
	private boolean forceHorizontal;

	public static VODTopFragments newInstance(TYPE aType) {
		return newInstance(aType, false);
	}

	public static VODTopFragments newInstance(TYPE aType, boolean forceHorizontal) {
		VODTopFragments fragment = new VODTopFragments();
		Bundle bundle = new Bundle();
		bundle.putSerializable(SECTION_TYPE, aType);
		bundle.putBoolean(FORCE_HORIZONTAL, forceHorizontal);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);

		if (getArguments() != null) {
			mType = (TYPE) getArguments().getSerializable(SECTION_TYPE);
			forceHorizontal = getArguments().getBoolean(FORCE_HORIZONTAL, false);
		}
		
		mTiles = new ArrayList<Tile>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;
		tabletUI = getResources().getBoolean(R.bool.tablet_ui);
		tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);
		// Example: tablet_ui true, tablet_ui_port false and forceHorizontal false give the table
		// layout with the vertical list; any other combination gives the horizontal list.
		if (isTabletLandscape() && !forceHorizontal) {
			rootView = inflater.inflate(R.layout.fragment_vod_table, container, false);
			ButterKnife.inject(this, rootView);
			// The third argument is true only for RECOMMENDED and LIKE2. The adapter starts over
			// an empty list, so the row stays empty until the tiles load.
			mVODAdapter = new VODAdapter(getActivity(), mTiles, mType == TYPE.RECOMMENDED || mType == TYPE.LIKE2 ? true : false, forceHorizontal);
			mList.setAdapter(mVODAdapter);
		} else {
			rootView = inflater.inflate(R.layout.fragment_vod, container, false);
			ButterKnife.inject(this, rootView);
			mVODAdapter = new VODAdapter(getActivity(), mTiles, mType == TYPE.RECOMMENDED || mType == TYPE.LIKE2 ? true : false, forceHorizontal);
			mHList.setAdapter(mVODAdapter);
			// The horizontal list takes its own OnItemClickListener type, so its click is wired
			// here rather than through the view injector.
			mHList.setOnItemClickListener(itemClick());
		}
		setTitle();

		// The showcase label is fixed, so every TYPE loads the same recommended tiles.
		subTiles = ErCore.repos().showcases()
				.getTilesForShowcaseLabel("ert.android.recommended")
				.subscribe(tiles -> {
					// Skips the update if the fragment is no longer added, since getActivity would
					// then be unusable for building the adapter.
					if (isAdded()) {
						mTiles = tiles.collection;
						if (isTabletLandscape() && !forceHorizontal) {
							mVODAdapter = new VODAdapter(getActivity(), mTiles, mType == TYPE.RECOMMENDED || mType == TYPE.LIKE2 ? true : false, forceHorizontal);
							if(mList != null) mList.setAdapter(mVODAdapter);
						} else {
							mVODAdapter = new VODAdapter(getActivity(), mTiles, mType == TYPE.RECOMMENDED || mType == TYPE.LIKE2 ? true : false, forceHorizontal);
							if(mHList != null) mHList.setAdapter(mVODAdapter);
						}
					}
				}, throwable -> {
					// Errors are only logged, and the row keeps whatever tiles it already shows.
					Logger.w("VODTopFragments", "onCreateView", throwable);
				});
		RxRegistry.register(this, subTiles);

		return rootView;
	}

	private boolean isTabletLandscape() {
		return (tabletUI && !tabletUIport);
	}

	@Optional
	@OnItemClick(R.id.vod_top_hlv_ver)
	void itemListClick(int position) {
		tileSelected(position);
	}

	private AdapterView.OnItemClickListener itemClick() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				tileSelected(position);
			}
		};
	}

	/**
	 * The position maps straight into mTiles, which matches the adapter because both are replaced
	 * together.
	 */
	private void tileSelected(int aPosition) {
		Tile item = mTiles.get(aPosition);
		Utils.GA.gaSendHit(getString(R.string.main_screen), "Recommended card click", null, item.asset_id);
		showVodAsset(item.asset_id, item.getAgeRating());
	}

	private void setTitle() {
		// All seven TYPE values are listed, so every non-null type gets the same title and the
		// default branch is never taken.
		switch (mType) {
		case FILMS:
		case CARTOON:
		case SERIAL:
		case PROGRAMM:
		case LIKE:
		case LIKE2:
		case RECOMMENDED:
			mTitle.setText("Рекомендуем");
			mJump.setVisibility(View.GONE);
			if (isTabletLandscape() && !forceHorizontal) {
				// The white title is used only with the table layout, matching the same condition
				// that chose that layout in onCreateView.
				mTitle.setTextColor(Color.WHITE);
			}
			break;
		default:
			break;
		}
	}

	public enum TYPE {
		FILMS,
		CARTOON,
		SERIAL,
		PROGRAMM,
		RECOMMENDED,
		LIKE,
		LIKE2
	}
}
