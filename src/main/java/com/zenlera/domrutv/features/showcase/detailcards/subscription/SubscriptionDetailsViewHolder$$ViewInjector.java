/*
 * Binds the six views of SubscriptionDetailsViewHolder by resource id, and reset clears the same
 * six. The class implements ButterKnife.Injector directly, so no base fields are bound before
 * these.
 */
package com.zenlera.domrutv.features.showcase.detailcards.subscription;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SubscriptionDetailsViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.detailcards.subscription.SubscriptionDetailsViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.period, "field 'period'");
    target.period = finder.castView(view, R.id.period, "field 'period'");
    view = finder.findRequiredView(source, R.id.make_subscription, "field 'makeSubscription'");
    // makeSubscription is declared as a plain View, so the found view is assigned without
    // castView.
    target.makeSubscription = view;
  }

  @Override
  public void reset(T target) {


    // Nulls every field that inject set, so the holder keeps no view references after reset.
    target.image = null;
    target.description = null;
    target.title = null;
    target.price = null;
    target.period = null;
    target.makeSubscription = null;
  }
}
