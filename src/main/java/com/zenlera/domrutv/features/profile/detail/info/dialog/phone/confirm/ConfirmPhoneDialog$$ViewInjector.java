/*
 * Binds the confirm-phone layout to ConfirmPhoneDialog. inject stores the code input and the
 * description text in codeEdit and description. It then attaches debounced click listeners that
 * send the cancel, process and retry buttons to onCancel, onProceed and onRetryClick. reset clears
 * both view fields and leaves the listeners in place.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ConfirmPhoneDialog$$ViewInjector<T extends ConfirmPhoneDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here, and the quoted
    // text names the missing binding.
    view = finder.findRequiredView(source, R.id.code, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.code, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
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
    // Retry is wired like the other buttons, so its clicks go through the same debouncing.
    view = finder.findRequiredView(source, R.id.retry, "method 'onRetryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRetryClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.codeEdit = null;
    target.description = null;
  }
}
