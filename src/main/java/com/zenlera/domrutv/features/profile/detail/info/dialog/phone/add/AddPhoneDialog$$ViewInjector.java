/*
 * Binds the add-phone layout to AddPhoneDialog. inject looks up the phone input and stores it in
 * phoneEdit. It then attaches debounced click listeners that send the cancel and process buttons
 * to onCancel and onProceed. reset clears only phoneEdit and leaves the listeners on the views.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class AddPhoneDialog$$ViewInjector<T extends AddPhoneDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here, and the quoted
    // text names the missing binding.
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.process, "method 'onProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onProceed();
      }
    });
  }

  @Override public void reset(T target) {
    target.phoneEdit = null;
  }
}
