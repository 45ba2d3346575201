/*
 * Binds the fragment's showcase view and empty-state group from the given source and routes taps
 * on the empty button to onEmptyButtonClick. inject must run before those fields are read. reset
 * sets both to null, so the fragment cannot use them between a reset and the next inject.
 */
package com.zenlera.domrutv.features.profile.detail.purchase;

import android.support.constraint.Group;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.view.showcaseviews.ProfilePurchaseShowcaseView;

public class PurchaseFragment$$ViewInjector<T extends PurchaseFragment> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.showcaseView = (ProfilePurchaseShowcaseView) finder.castView((View) finder.findRequiredView(source, R.id.showcase, "field 'showcaseView'"), R.id.showcase, "field 'showcaseView'");
		target.groupEmpty = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_empty, "field 'groupEmpty'"), R.id.group_empty, "field 'groupEmpty'");
		((View) finder.findRequiredView(source, R.id.empty_button, "method 'onEmptyButtonClick'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onEmptyButtonClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.showcaseView = null;
		target.groupEmpty = null;
	}
}
