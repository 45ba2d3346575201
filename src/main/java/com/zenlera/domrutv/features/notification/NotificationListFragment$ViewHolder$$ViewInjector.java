/*
 * Fills the seven view fields of a notification row holder from the row's view: the swipeable
 * container, read marker, title, date, description and the two action buttons. inject finds every
 * view by id in the source as a required view, and castView narrows it to the field's declared
 * type. reset nulls the same seven fields. The holder's constructor calls ButterKnife.inject(this,
 * v), which runs this binding, so every field is set before the adapter binds data to the row.
 */
package com.zenlera.domrutv.features.notification;

import butterknife.ButterKnife;

public class NotificationListFragment$ViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.notification.NotificationListFragment.ViewHolder> implements ButterKnife.Injector<T> {

  @SuppressWarnings("unchecked") @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // The container is the view the swipe library slides sideways, so it must exist for swiping to
    // work.
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, com.zenlera.domrutv.R.id.container, "field 'mContainer'");
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.readIcon, "field 'mReadIcon'");
    target.mReadIcon = finder.castView(view, com.zenlera.domrutv.R.id.readIcon, "field 'mReadIcon'");
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.notificationTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, com.zenlera.domrutv.R.id.notificationTitle, "field 'mTitle'");
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.notificationDate, "field 'mDate'");
    target.mDate = finder.castView(view, com.zenlera.domrutv.R.id.notificationDate, "field 'mDate'");
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.notificationDescription, "field 'mDescription'");
    target.mDescription = finder.castView(view, com.zenlera.domrutv.R.id.notificationDescription, "field 'mDescription'");
    // The id changePropertyButton binds to mChangeButton, which toggles a notification's read
    // state.
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.changePropertyButton, "field 'mChangeButton'");
    target.mChangeButton = finder.castView(view, com.zenlera.domrutv.R.id.changePropertyButton, "field 'mChangeButton'");
    view = (android.view.View) finder.findRequiredView(source, com.zenlera.domrutv.R.id.deleteButton, "field 'mDeleteButton'");
    target.mDeleteButton = finder.castView(view, com.zenlera.domrutv.R.id.deleteButton, "field 'mDeleteButton'");
  }

  /**
   * Only the holder's fields are cleared; the views themselves are left alone.
   */
  @Override public void reset(T target) {
    target.mContainer = null;
    target.mReadIcon = null;
    target.mTitle = null;
    target.mDate = null;
    target.mDescription = null;
    target.mChangeButton = null;
    target.mDeleteButton = null;
  }
}
