/*
 * Binds and clears the one view field of AddDeviceViewHolder for ButterKnife: inject looks up the
 * container by id and casts it to the field's declared type, and reset sets the field back to
 * null.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class AddDeviceViewHolder$$ViewInjector<T extends AddDeviceViewHolder> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.deviceAddContainer = null;
  }

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deviceAddContainer, "field 'deviceAddContainer'");
    target.deviceAddContainer = finder.castView(view, R.id.deviceAddContainer, "field 'deviceAddContainer'");
  }
}
