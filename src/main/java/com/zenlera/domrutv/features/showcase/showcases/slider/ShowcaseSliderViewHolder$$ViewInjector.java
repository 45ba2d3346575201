/*
 * Binds the banner's SimpleDraweeView to the holder's image field by id and clears it on reset;
 * findRequiredView fails with the quoted field description if item_banner lacks the id.
 */
package com.zenlera.domrutv.features.showcase.showcases.slider;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ShowcaseSliderViewHolder$$ViewInjector<T extends ShowcaseSliderViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
	}

	@Override public void reset(T target) {
		target.image = null;
	}
}
