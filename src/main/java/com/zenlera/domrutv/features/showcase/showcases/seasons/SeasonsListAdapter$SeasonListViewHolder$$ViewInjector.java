/*
 * Binds the season number and year TextViews of a SeasonListViewHolder from its item view by id,
 * and clears them on reset. findRequiredView fails with the quoted field description when the
 * layout lacks an id, so item_season must contain both.
 */
package com.zenlera.domrutv.features.showcase.showcases.seasons;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SeasonsListAdapter$SeasonListViewHolder$$ViewInjector<T extends SeasonsListAdapter.SeasonListViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.season_number, "field 'seasonNumber'");
		target.seasonNumber = finder.castView(view, R.id.season_number, "field 'seasonNumber'");
		view = finder.findRequiredView(source, R.id.season_year, "field 'seasonYear'");
		target.seasonYear = finder.castView(view, R.id.season_year, "field 'seasonYear'");
	}

	/**
	 * Drops the view references so the holder no longer holds the views.
	 */
	@Override public void reset(T target) {
		target.seasonNumber = null;
		target.seasonYear = null;
	}
}
