/*
 * Connects the dialog's layout to the fragment: inject looks up three required views by id, stores
 * them in the fragment's fields and sends clicks on the buy view to onBuyClicked, and reset clears
 * those fields.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.view.ProgressButton;

public class WatchEveryWherePlusDialogFragment$$ViewInjector<T extends WatchEveryWherePlusDialogFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.description = finder.castView(finder.findRequiredView(source, R.id.description, "field 'description'"),
        R.id.description, "field 'description'");
    View view;
    // The description string names both the field and the click method, so a missing buy view
    // fails with a message that names both.
    view = finder.findRequiredView(source, R.id.buy, "field 'buyButton' and method 'onBuyClicked'");
    target.buyButton = finder.castView(view, R.id.buy, "field 'buyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyClicked();
      }
    });
    target.progressButton = finder.castView(finder.findRequiredView(source, R.id.button, "field 'progressButton'"), R.id.button, "field 'progressButton'");
  }

  /**
   * Clearing the fields drops the fragment's references to the old view tree.
   */
  @Override public void reset(T target) {
    target.description = null;
    target.buyButton = null;
    target.progressButton = null;
  }
}
