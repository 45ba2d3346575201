/*
 * Routes clicks on ProfileRootFragment's phone and email rows to onPhones and onEmails through
 * debouncing listeners. Neither view is kept in a field, so reset has nothing to clear and is
 * empty.
 */
package com.zenlera.domrutv.ui.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ProfileFragment$ProfileRootFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.profile.ProfileFragment.ProfileRootFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the root page layout, because findRequiredView fails on a missing
    // view instead of skipping the listener.
    view = finder.findRequiredView(source, R.id.profileRootPhone, "method 'onPhones'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onPhones();
        }
      });
    view = finder.findRequiredView(source, R.id.profileRootEmail, "method 'onEmails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onEmails();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
