/*
 * Fills the profile drawer fragment's view fields from its inflated layout and attaches the
 * catch-up checkbox's click handler, then clears them again on reset. `inject` must run before the
 * fragment touches any of these fields. `reset` nulls them so the fragment stops referencing the
 * old view tree. For every id, `findRequiredView` locates the view in `source`. Fields declared as
 * a subtype go through `castView`, while plain `View` fields take the result as is.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

/**
 * The type parameter lets one injector fill `ProfileDrawerFragment` or any subclass, since it only
 * writes the fields declared there.
 */
public class ProfileDrawerFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.ProfileDrawerFragment> implements ButterKnife.Injector<T> {
  /**
   * `source` is the view handed to `ButterKnife.inject(this, view)` in `onCreateView`. Each lookup
   * is required, so a layout lacking one of these ids fails here, and the quoted description names
   * the field involved.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subManCatchupRow, "field 'catchupRow'");
    target.catchupRow = view;
    // This id backs both a field and a click method, so the description names both. The same found
    // view is cast for the field and gets the listener below.
    view = finder.findRequiredView(source, R.id.subManCatchupCheckbox, "field 'catchupCheckbox' and method 'toggleCatchup'");
    target.catchupCheckbox = finder.castView(view, R.id.subManCatchupCheckbox, "field 'catchupCheckbox'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // leads to a single `toggleCatchup` call. `target` is captured final for use inside the
    // callback.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggleCatchup();
        }
      });
    view = finder.findRequiredView(source, R.id.subManCatchupProgress, "field 'catchupProgress'");
    target.catchupProgress = finder.castView(view, R.id.subManCatchupProgress, "field 'catchupProgress'");
    // `mDeviceManagement`, `mSubscriptionManagement`, `root`, `catchupRow` and `mChannelSetupItem`
    // are declared as plain `View`, so no cast is needed.
    view = finder.findRequiredView(source, R.id.bookmark_menu_device_management, "field 'mDeviceManagement'");
    target.mDeviceManagement = view;
    view = finder.findRequiredView(source, R.id.bookmark_menu_reminders_list, "field 'mBookmark_reminders_list'");
    target.mBookmark_reminders_list = finder.castView(view, R.id.bookmark_menu_reminders_list, "field 'mBookmark_reminders_list'");
    view = finder.findRequiredView(source, R.id.bookmark_menu_favorites, "field 'mBookmark_favorites'");
    target.mBookmark_favorites = finder.castView(view, R.id.bookmark_menu_favorites, "field 'mBookmark_favorites'");
    view = finder.findRequiredView(source, R.id.bookmark_menu_purchased, "field 'mBookmark_purchased'");
    target.mBookmark_purchased = finder.castView(view, R.id.bookmark_menu_purchased, "field 'mBookmark_purchased'");
    view = finder.findRequiredView(source, R.id.bookmark_menu_subscription_management, "field 'mSubscriptionManagement'");
    target.mSubscriptionManagement = view;
    view = finder.findRequiredView(source, R.id.menu_item_profile, "field 'profile'");
    target.profile = finder.castView(view, R.id.menu_item_profile, "field 'profile'");
    view = finder.findRequiredView(source, R.id.menu_item_parentalControl, "field 'pc_setup'");
    target.pc_setup = finder.castView(view, R.id.menu_item_parentalControl, "field 'pc_setup'");
    view = finder.findRequiredView(source, R.id.menu_item_notifications, "field 'notification_item'");
    target.notification_item = finder.castView(view, R.id.menu_item_notifications, "field 'notification_item'");
    view = finder.findRequiredView(source, R.id.textView_notifications_count, "field 'mNotificationsCount'");
    target.mNotificationsCount = finder.castView(view, R.id.textView_notifications_count, "field 'mNotificationsCount'");
    view = finder.findRequiredView(source, R.id.profileDrawerRoot, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.agreementNumberView, "field 'agreementView'");
    target.agreementView = finder.castView(view, R.id.agreementNumberView, "field 'agreementView'");
    view = finder.findRequiredView(source, R.id.ballanceView, "field 'balanceView'");
    target.balanceView = finder.castView(view, R.id.ballanceView, "field 'balanceView'");
    view = finder.findRequiredView(source, R.id.menu_item_logout, "field 'mLogoutMenuItem'");
    target.mLogoutMenuItem = finder.castView(view, R.id.menu_item_logout, "field 'mLogoutMenuItem'");
    view = finder.findRequiredView(source, R.id.menu_item_channelSetup, "field 'mChannelSetupItem'");
    target.mChannelSetupItem = view;
  }

  /**
   * Nulls each of the 17 fields that `inject` assigned. The click listener stays on the detached
   * checkbox view.
   */
  @Override public void reset(T target) {
    target.catchupRow = null;
    target.catchupCheckbox = null;
    target.catchupProgress = null;
    target.mDeviceManagement = null;
    target.mBookmark_reminders_list = null;
    target.mBookmark_favorites = null;
    target.mBookmark_purchased = null;
    target.mSubscriptionManagement = null;
    target.profile = null;
    target.pc_setup = null;
    target.notification_item = null;
    target.mNotificationsCount = null;
    target.root = null;
    target.agreementView = null;
    target.balanceView = null;
    target.mLogoutMenuItem = null;
    target.mChannelSetupItem = null;
  }
}
