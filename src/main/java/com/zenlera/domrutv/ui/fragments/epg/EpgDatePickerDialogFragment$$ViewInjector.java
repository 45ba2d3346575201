/*
 * Looks up the date list and gradient views by id in the given source and stores them on the
 * target fragment, and makes the close button call onClose through a debounced click listener.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class EpgDatePickerDialogFragment$$ViewInjector<T extends EpgDatePickerDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.date_list, "field 'recyclerView'"), R.id.date_list, "field 'recyclerView'");
    target.gradient = (android.view.View) finder.findRequiredView(source, R.id.gradient, "field 'gradient'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClose();
        }
      });
  }
  /**
   * Only the two view fields are nulled; the click listener set in inject stays on the close view.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.gradient = null;
  }
}
