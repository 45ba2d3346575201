/*
 * Binds the notification fragment's list and empty-state views from its inflated layout into its
 * fields, and clears them again. inject looks each view up by id as a required view and casts it
 * to the field's type; reset nulls both fields so the fragment keeps no view references after its
 * view is gone.
 */
package com.zenlera.domrutv.features.notification;

import butterknife.ButterKnife;

public class NotificationListFragment$$ViewInjector<T extends com.zenlera.domrutv.features.notification.NotificationListFragment> implements ButterKnife.Injector<T> {

  @SuppressWarnings("unchecked") @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // The quoted field description goes into the error ButterKnife raises if the layout has no
    // view with this id.
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.notificationList, "field 'mList'");
    target.mList = finder.castView(view, com.zenlera.domrutv.R.id.notificationList, "field 'mList'");
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.emptyView, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, com.zenlera.domrutv.R.id.emptyView, "field 'mEmptyView'");
  }

  @Override public void reset(T target) {
    target.mList = null;
    target.mEmptyView = null;
  }
}
