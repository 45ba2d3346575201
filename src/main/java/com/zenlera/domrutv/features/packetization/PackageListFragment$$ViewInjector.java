/*
 * Binds the fragment's package grid. inject looks up the required view with id packageList in
 * source, casts it and stores it in mPackagesGrid. reset nulls that field so the fragment no
 * longer holds the view.
 */
package com.zenlera.domrutv.features.packetization;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.ExpandableHeightGridView;

public class PackageListFragment$$ViewInjector<T extends com.zenlera.domrutv.features.packetization.PackageListFragment> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.packageList, "field 'mPackagesGrid'");
		target.mPackagesGrid = (ExpandableHeightGridView) finder.castView(view, R.id.packageList, "field 'mPackagesGrid'");
	}

	@Override
	public void reset(T target) {
		target.mPackagesGrid = null;
	}
}
