/*
 * Binds the content group and the payment-type list of ChoosePaymentTypeDialogFragment by id, and
 * nulls both on reset.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ChoosePaymentTypeDialogFragment$$ViewInjector<T extends ChoosePaymentTypeDialogFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        // The recyclerView field is looked up under R.id.types; a missing id fails the whole
        // injection.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.types, "field 'recyclerView'"), R.id.types, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.content = null;
        target.recyclerView = null;
    }
}
