/*
 * Binds the seven view fields of PackageCardFragment to views in its layout and clears them again.
 * For each field, inject looks the id up under the given source, casts the view to the field's
 * type and assigns it. reset sets the same fields back to null, so the fragment holds no view
 * references once they are released.
 */
package com.zenlera.domrutv.features.packetization;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.ExpandableHeightGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageCardFragment$$ViewInjector<T extends PackageCardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is absent from
    // the source, so a layout lacking any of these ids fails at injection rather than later on
    // first use.
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mPackageImage'");
    // castView likewise fails, naming the field, when the found view is not of the expected type.
    target.mPackageImage = (SimpleDraweeView) finder.castView(view, R.id.assetPosterImage, "field 'mPackageImage'");
    view = finder.findRequiredView(source, R.id.packageCardTitle, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.packageCardTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.packageCardDescription, "field 'mDescription'");
    target.mDescription = (TextView) finder.castView(view, R.id.packageCardDescription, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.packageCardCost, "field 'mCost'");
    target.mCost = (TextView) finder.castView(view, R.id.packageCardCost, "field 'mCost'");
    view = finder.findRequiredView(source, R.id.packageCardBuyButton, "field 'mBtnBuy'");
    target.mBtnBuy = (RelativeLayout) finder.castView(view, R.id.packageCardBuyButton, "field 'mBtnBuy'");
    view = finder.findRequiredView(source, R.id.packageCardChannelsTitle, "field 'mChannelsTitle'");
    target.mChannelsTitle = (TextView) finder.castView(view, R.id.packageCardChannelsTitle, "field 'mChannelsTitle'");
    view = finder.findRequiredView(source, R.id.packageCardChannelsList, "field 'mChannelsGrid'");
    target.mChannelsGrid = (ExpandableHeightGridView) finder.castView(view, R.id.packageCardChannelsList, "field 'mChannelsGrid'");
  }

  @Override public void reset(T target) {
    target.mPackageImage = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mCost = null;
    target.mBtnBuy = null;
    target.mChannelsTitle = null;
    target.mChannelsGrid = null;
  }
}
