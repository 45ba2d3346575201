/*
 * Binds the confirm-email layout to ConfirmEmailDialog with ButterKnife. inject finds the code
 * field and description text, stores both on the target, and wires the cancel, process and retry
 * buttons to onCancel, onProceed and onRetryClick. reset clears both stored fields.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ConfirmEmailDialog$$ViewInjector<T extends ConfirmEmailDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.code, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.process, "method 'onProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onProceed();
      }
    });
    // The retry button asks for a new code rather than sending the typed one.
    view = finder.findRequiredView(source, R.id.retry, "method 'onRetryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRetryClick();
      }
    });
  }

  /**
   * Only the two fields are cleared here, and the three click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.codeEdit = null;
    target.description = null;
  }
}
