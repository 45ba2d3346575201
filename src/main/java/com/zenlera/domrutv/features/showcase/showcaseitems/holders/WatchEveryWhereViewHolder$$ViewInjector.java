/*
 * Binds the six views of the watch-everywhere card into a WatchEveryWhereViewHolder, including the
 * Switch that shows the subscription state. inject resolves each view by id and casts it to its
 * field's type, failing with the quoted description when a required view is missing. reset nulls
 * every field.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class WatchEveryWhereViewHolder$$ViewInjector<T extends WatchEveryWhereViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.connection_status, "field 'connectionStatus'");
        // The cast targets the field's Switch type, so a different widget at connection_status
        // fails here.
        target.connectionStatus = finder.castView(view, R.id.connection_status, "field 'connectionStatus'");
        view = finder.findRequiredView(source, R.id.period, "field 'period'");
        target.period = finder.castView(view, R.id.period, "field 'period'");
        view = finder.findRequiredView(source, R.id.free_content, "field 'freeContent'");
        target.freeContent = finder.castView(view, R.id.free_content, "field 'freeContent'");
    }

    @Override public void reset(T target) {
        target.image = null;
        target.title = null;
        target.price = null;
        target.connectionStatus = null;
        target.period = null;
        target.freeContent = null;
    }
}
