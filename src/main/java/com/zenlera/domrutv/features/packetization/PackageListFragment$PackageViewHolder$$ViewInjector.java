/*
 * Fills the seven view fields of a package row holder from a row view. Each field is looked up by
 * id with findRequiredView, so a missing id fails injection with that field's name in the message.
 * castView then converts the view to the field's declared type. reset sets all seven fields back
 * to null.
 */
package com.zenlera.domrutv.features.packetization;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageListFragment$PackageViewHolder$$ViewInjector<T extends PackageListFragment.PackageViewHolder> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
		target.mContainer = (RelativeLayout) finder.castView(view, R.id.container, "field 'mContainer'");
		view = finder.findRequiredView(source, R.id.packageTitle, "field 'mPackageTitle'");
		target.mPackageTitle = (TextView) finder.castView(view, R.id.packageTitle, "field 'mPackageTitle'");
		view = finder.findRequiredView(source, R.id.packageLabelHd, "field 'mPackageLabelHd'");
		target.mPackageLabelHd = (TextView) finder.castView(view, R.id.packageLabelHd, "field 'mPackageLabelHd'");
		view = finder.findRequiredView(source, R.id.packageLabelSd, "field 'mPackageLabelSd'");
		target.mPackageLabelSd = (TextView) finder.castView(view, R.id.packageLabelSd, "field 'mPackageLabelSd'");
		view = finder.findRequiredView(source, R.id.packagePrice, "field 'mPackagePrice'");
		target.mPackagePrice = (TextView) finder.castView(view, R.id.packagePrice, "field 'mPackagePrice'");
		view = finder.findRequiredView(source, R.id.packageBoughtOverlay, "field 'mPackageBoughtOverlay'");
		target.mPackageBoughtOverlay = (ImageView) finder.castView(view, R.id.packageBoughtOverlay, "field 'mPackageBoughtOverlay'");
		// The image field is bound to the id assetPosterImage, so package_list_item has to provide
		// a view with that id.
		view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mPackageImage'");
		target.mPackageImage = (SimpleDraweeView) finder.castView(view, R.id.assetPosterImage, "field 'mPackageImage'");
	}

	@Override
	public void reset(T target) {
		// After reset the holder holds no views, and inject must run again before the holder is
		// used.
		target.mContainer = null;
		target.mPackageTitle = null;
		target.mPackageLabelHd = null;
		target.mPackageLabelSd = null;
		target.mPackagePrice = null;
		target.mPackageBoughtOverlay = null;
		target.mPackageImage = null;
	}
}
