/*
 * Binds the five child views of a subscription item holder. inject looks up each id in the source
 * with findRequiredView, which fails with an error naming the field if the id is missing. It then
 * casts the view to the field's declared type with castView and stores it on the target. reset
 * clears the same fields, so the holder no longer references the views.
 */
package com.zenlera.domrutv.ui.showcase.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.RoubleTextView;

public class SubscriptionShowcaseItemRenderer$ViewHolder$$ViewInjector<T extends SubscriptionShowcaseItemRenderer.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is used only in the error message when the lookup or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = finder.findRequiredView(source, R.id.subscribe, "field 'subscribe'");
        target.subscribe = finder.castView(view, R.id.subscribe, "field 'subscribe'");
    }

    @Override
    public void reset(T target) {
        target.image = null;
        target.title = null;
        target.price = null;
        target.description = null;
        target.subscribe = null;
    }
}
