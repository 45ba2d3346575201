/*
 * Wires TryAndBuyFilmItemDialog to its layout. inject stores the image, title, description, price
 * and tryOrBuy views and attaches click handlers to tryOrBuy, toSubscription and cancel. reset
 * clears the five view fields but leaves the handlers on the views.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class TryAndBuyFilmItemDialog$$ViewInjector<T extends TryAndBuyFilmItemDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // tryOrBuy is both a stored field and a click target, so one lookup serves both and the
    // description string names both.
    view = finder.findRequiredView(source, R.id.tryOrBuy, "field 'tryOrBuy' and method 'onTryOrBuy'");
    target.tryOrBuy = finder.castView(view, R.id.tryOrBuy, "field 'tryOrBuy'");
    // Debouncing drops a tap that comes too soon after another, so a double tap does not trigger
    // the presenter action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onTryOrBuy();
      }
    });
    // toSubscription and cancel are not stored in fields; only their click handlers are attached.
    view = finder.findRequiredView(source, R.id.toSubscription, "method 'onSubscription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSubscription();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.description = null;
    target.price = null;
    target.tryOrBuy = null;
  }
}
