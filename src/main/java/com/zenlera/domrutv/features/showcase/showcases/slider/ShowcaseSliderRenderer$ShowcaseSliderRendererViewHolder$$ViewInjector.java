/*
 * Binds the slider holder's RecyclerView and BannerIndicator from its item view by id, and clears
 * both on reset. The holder's constructor uses the recycler right after injection, and
 * findRequiredView fails with the quoted field description if item_showcase_slider lacks an id.
 */
package com.zenlera.domrutv.features.showcase.showcases.slider;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ShowcaseSliderRenderer$ShowcaseSliderRendererViewHolder$$ViewInjector<T extends ShowcaseSliderRenderer.ShowcaseSliderRendererViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
		target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
	}

	@Override public void reset(T target) {
		target.recyclerView = null;
		target.indicator = null;
	}
}
