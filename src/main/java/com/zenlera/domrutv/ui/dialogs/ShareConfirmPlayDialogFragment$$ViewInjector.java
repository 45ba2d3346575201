/*
 * Binds the share confirmation dialog's description text and routes its two buttons to onPlay and
 * onCancel through debounced click listeners. Each view comes from a required lookup by id that
 * fails when the id is missing. Only the text view is stored in a field.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

// Generated code from Butter Knife. Do not modify!
public class ShareConfirmPlayDialogFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.ShareConfirmPlayDialogFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.textView, "field 'mDescription'");
    // The play button is not kept in a field; it only receives the click listener.
    view = finder.findRequiredView(source, R.id.buttonPlay, "method 'onPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.onPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.button, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.onCancel();
      }
    });
  }

  /**
   * Only mDescription is cleared because the buttons were never stored.
   */
  @Override public void reset(T target) {
    target.mDescription = null;
  }
}
