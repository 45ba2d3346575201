/*
 * Binds the name, mark and content views of a payment row holder by id, and nulls them on reset.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ChoosePaymentTypeDialogAdapter$PaymentViewHolder$$ViewInjector<T extends ChoosePaymentTypeDialogAdapter.PaymentViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent from the row view; castView converts to the
        // field's type, which content, a plain View, does not need.
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.mark = finder.castView(finder.findRequiredView(source, R.id.mark, "field 'mark'"), R.id.mark, "field 'mark'");
        target.content = finder.findRequiredView(source, R.id.content, "field 'content'");
    }

    @Override
    public void reset(T target) {
        target.name = null;
        target.mark = null;
        target.content = null;
    }
}
