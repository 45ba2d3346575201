/*
 * Wires the open-parent-control dialog's two buttons to its handler methods. inject looks up each
 * required view in the source and attaches a click listener that calls onCancel or
 * onParentControlOpen on the target. No fields are bound, so reset has nothing to clear.
 */
package com.zenlera.domrutv.ui.dialogs.openparentcontrol;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class OpenParentControlDialog$$ViewInjector<T extends OpenParentControlDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_cancel, "method 'onCancel'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap runs onCancel once. target is
    // final so the anonymous listener can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCancel();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.button_open, "method 'onParentControlOpen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onParentControlOpen();
        }
      }
    );
  }

  @Override public void reset(T target) {
  }
}
