/*
 * Binds the holder's six injected fields to views found by id in the source, and nulls them again
 * in reset. Each id must be present in the inflated layout, or the lookup fails. Each found view
 * except makeSubscription then goes through castView to the field's declared type.
 */
package com.zenlera.domrutv.features.showcase.detailcards.channelpackage;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

/**
 * Finds and injects {@code butterknife.InjectView}
 *
 * Generated code. Do not modify!
 */
public class ChannelPackageDetailsViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.detailcards.channelpackage.ChannelPackageDetailsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message that names the field when the layout has no view with
    // this id, so a layout edit that drops an id breaks here rather than later.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (android.widget.TextView) finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (android.widget.TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (android.widget.TextView) finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.period, "field 'period'");
    target.period = (android.widget.TextView) finder.castView(view, R.id.period, "field 'period'");
    view = finder.findRequiredView(source, R.id.make_subscription, "field 'makeSubscription'");
    // The field is a plain View, so the found view is assigned without castView.
    target.makeSubscription = (android.view.View) view;
  }

  /**
   * Clears all six fields so the target no longer holds references to its views.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.description = null;
    target.title = null;
    target.price = null;
    target.period = null;
    target.makeSubscription = null;
  }
}
