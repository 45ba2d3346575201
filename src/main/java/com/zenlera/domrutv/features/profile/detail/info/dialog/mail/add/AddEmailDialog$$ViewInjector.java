/*
 * Binds the add-email layout to AddEmailDialog with ButterKnife. inject finds the mail field and
 * the cancel and process buttons in source, stores the field on the target, and sends button
 * clicks to onCancel and onProceed. reset clears the stored field.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class AddEmailDialog$$ViewInjector<T extends AddEmailDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, so the layout must contain
    // mail, cancel and process.
    view = finder.findRequiredView(source, R.id.mail, "field 'emailEdit'");
    target.emailEdit = finder.castView(view, R.id.mail, "field 'emailEdit'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    // DebouncingOnClickListener ignores a second click that comes right after the first, so one
    // fast double tap calls onCancel only once.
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
  }

  /**
   * Only the field is cleared here, and the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.emailEdit = null;
  }
}
