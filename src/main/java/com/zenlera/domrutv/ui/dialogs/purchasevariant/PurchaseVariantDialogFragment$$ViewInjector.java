/*
 * Binds PurchaseVariantDialogFragment's views. inject looks up the buy and rent labels and their
 * price labels, stores them in the target's fields, then wires the close view to onClose. reset
 * nulls the four fields so the fragment keeps no view references after teardown.
 */
package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class PurchaseVariantDialogFragment$$ViewInjector<T extends PurchaseVariantDialogFragment>  implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent. castView then casts
    // the view to the field's TextView type.
    target.buy = finder.castView(
      finder.findRequiredView(source, R.id.buy, "field 'buy'"), R.id.buy, "field 'buy'");
    target.buyPrice = finder.castView(
      finder.findRequiredView(source, R.id.buy_price, "field 'buyPrice'"), R.id.buy_price, "field 'buyPrice'");
    target.rent = finder.castView(
      finder.findRequiredView(source, R.id.rent, "field 'rent'"), R.id.rent, "field 'rent'");
    target.rentPrice = finder.castView(
      finder.findRequiredView(source, R.id.rent_price, "field 'rentPrice'"), R.id.rent_price, "field 'rentPrice'");
    View view;
    view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClose();
        }
      }
    );
  }

  /**
   * The close listener stays on its view; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.buy = null;
    target.buyPrice = null;
    target.rent = null;
    target.rentPrice = null;
  }
}
