/*
 * Copies views from a CatchupViewHolder's layout into its six annotated fields, and nulls those
 * fields again. Each field goes through the same two steps in inject, and reset clears the fields
 * in the same order.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.domrutv.R;

public class CatchupViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.showcaseitems.holders.CatchupViewHolder> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Looks up each id in source through the ButterKnife Finder, which fails with the quoted field
     * description when a view is absent. It then casts the view to the field's declared type, and
     * a wrong view type fails the same way.
     */
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.connection_status, "field 'connectionStatus'");
        target.connectionStatus = finder.castView(view, R.id.connection_status, "field 'connectionStatus'");
        view = finder.findRequiredView(source, R.id.period, "field 'period'");
        target.period = finder.castView(view, R.id.period, "field 'period'");
        view = finder.findRequiredView(source, R.id.free_content, "field 'freeContent'");
        target.freeContent = finder.castView(view, R.id.free_content, "field 'freeContent'");
    }

    @Override
    public void reset(T target) {
        target.image = null;
        target.title = null;
        target.price = null;
        target.connectionStatus = null;
        target.period = null;
        target.freeContent = null;
    }
}
