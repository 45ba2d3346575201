/*
 * Binds the three views of the SharedDialogFragment layout to its fields and clears them again.
 * inject finds each view by id in the given source, fails with the quoted field name if it is
 * absent, then casts and stores it. reset sets the same three fields back to null.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SharedDialogFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.SharedDialogFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notifyTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.notifyTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.notifyDescription, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.notifyDescription, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.devicesLayout, "field 'mDevicesLayout'");
    target.mDevicesLayout = finder.castView(view, R.id.devicesLayout, "field 'mDevicesLayout'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mDescription = null;
    target.mDevicesLayout = null;
  }
}
