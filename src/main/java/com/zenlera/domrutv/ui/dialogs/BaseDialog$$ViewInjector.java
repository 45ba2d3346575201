/*
 * Binds BaseDialog's four text views from its inflated layout and wires its two buttons. inject
 * looks up each id as a required view and casts it into the matching field. For the buttons it
 * also attaches debouncing listeners that call onPositiveClicked or onNegativeClicked, so rapid
 * repeat taps are ignored. reset clears the same four fields.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class BaseDialog$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.BaseDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.positive_button, "field 'positiveButton' and method 'onPositiveClicked'");
    target.positiveButton = finder.castView(view, R.id.positive_button, "field 'positiveButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onPositiveClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.negative_button, "field 'negativeButton' and method 'onNegativeClicked'");
    target.negativeButton = finder.castView(view, R.id.negative_button, "field 'negativeButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onNegativeClicked();
        }
      });
  }

  /**
   * Only the field references are dropped here; the click listeners stay attached to the old
   * views.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.message = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
