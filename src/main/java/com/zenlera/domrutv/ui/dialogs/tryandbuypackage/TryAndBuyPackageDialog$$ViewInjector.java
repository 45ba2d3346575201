/*
 * Binds the dialog's views and click handlers from an inflated layout, and clears those fields
 * again. inject finds each required view by id, casts it into the matching field on the target,
 * and wraps the tryOrBuy and cancel clicks in debouncing listeners that call the dialog's
 * handlers. reset nulls every field inject set. The dialog calls ButterKnife.inject right after
 * inflating its layout.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class TryAndBuyPackageDialog$$ViewInjector<T extends TryAndBuyPackageDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        // One view backs both the tryOrBuy field and the onTryOrBuy handler, so the lookup's
        // description names both.
        view = finder.findRequiredView(source, R.id.tryOrBuy, "field 'tryOrBuy' and method 'onTryOrBuy'");
        target.tryOrBuy = finder.castView(view, R.id.tryOrBuy, "field 'tryOrBuy'");
        // The listener goes on the same view that was just cast into tryOrBuy.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTryOrBuy();
            }
        });
        // The cancel view is found only to attach a listener; no field holds it, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay on the views.
     */
    @Override
    public void reset(T target) {
        target.image = null;
        target.title = null;
        target.description = null;
        target.price = null;
        target.tryOrBuy = null;
    }
}
