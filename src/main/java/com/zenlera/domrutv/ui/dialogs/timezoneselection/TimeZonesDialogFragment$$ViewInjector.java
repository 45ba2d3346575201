/*
 * Wires TimeZonesDialogFragment to its layout: inject stores the list and gradient views and
 * routes taps on the close button to onClose, and reset clears the two view fields.
 */
package com.zenlera.domrutv.ui.dialogs.timezoneselection;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class TimeZonesDialogFragment$$ViewInjector<T extends TimeZonesDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.gradient, "field 'gradient'");
    target.gradient = view;
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    // ButterKnife's DebouncingOnClickListener drops a tap that comes too soon after another, so a
    // double tap does not run onClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.gradient = null;
  }
}
