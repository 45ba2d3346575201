/*
 * Binds the package-subscription dialog's title, sorting label, device spinner, device container,
 * subscribe button and overlap-warning text to its fields. Each view is found by id through the
 * required lookup, which fails when the id is missing. The subscribe button also gets a debounced
 * click listener that calls onSubscribe. reset nulls every bound field.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

// Generated code from Butter Knife. Do not modify!
public class PackageSubscriptionDialogFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.PackageSubscriptionDialogFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.packageTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.packageTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.textViewSortingTitle, "field 'mSortingTitle'");
    target.mSortingTitle = finder.castView(view, R.id.textViewSortingTitle, "field 'mSortingTitle'");
    view = finder.findRequiredView(source, R.id.packageSubscriptionStbSelector, "field 'mDevicesSpinner'");
    target.mDevicesSpinner = finder.castView(view, R.id.packageSubscriptionStbSelector, "field 'mDevicesSpinner'");
    view = finder.findRequiredView(source, R.id.packageSubscriptionDeviceSelectContainer, "field 'mDvrContainer'");
    // The container is stored as a plain View, so no cast is needed.
    target.mDvrContainer = view;
    view = finder.findRequiredView(source, R.id.subscribeButton, "field 'mSubscribeButton' and method 'onSubscribe'");
    target.mSubscribeButton = finder.castView(view, R.id.subscribeButton, "field 'mSubscribeButton'");
    // The debouncing listener ignores clicks that arrive too quickly after a previous one, which
    // limits duplicate onSubscribe calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.onSubscribe();
      }
    });
    view = finder.findRequiredView(source, R.id.pkgOverlapWarningText, "field 'overlapsText'");
    target.overlapsText = finder.castView(view, R.id.pkgOverlapWarningText, "field 'overlapsText'");
  }

  /**
   * Clears all six bound references.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mSortingTitle = null;
    target.mDevicesSpinner = null;
    target.mDvrContainer = null;
    target.mSubscribeButton = null;
    target.overlapsText = null;
  }
}
