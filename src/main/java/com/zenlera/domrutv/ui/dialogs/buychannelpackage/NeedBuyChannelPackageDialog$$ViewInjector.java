/*
 * Wires NeedBuyChannelPackageDialog's views and click handlers from an inflated layout. inject
 * looks up each view by id, casts it into the dialog's field, and attaches ButterKnife debounced
 * click listeners that call the dialog's handler methods. reset clears the fields again.
 */
package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class NeedBuyChannelPackageDialog$$ViewInjector<T extends NeedBuyChannelPackageDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        // The detail view is both stored in a field and given a click listener, so one lookup
        // serves both purposes.
        view = finder.findRequiredView(source, R.id.detail, "field 'detail' and method 'onChannelPackageOpen'");
        target.detail = finder.castView(view, R.id.detail, "field 'detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChannelPackageOpen();
            }
        });
        // cancel and subscribe are looked up only to attach listeners and have no field, which is
        // why reset leaves them out.
        view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = finder.findRequiredView(source, R.id.subscribe, "method 'onSubscribe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubscribe();
            }
        });
    }

    /**
     * Nulls only the four view fields; the click listeners stay attached to the views themselves.
     */
    @Override
    public void reset(T target) {
        target.image = null;
        target.title = null;
        target.description = null;
        target.detail = null;
    }
}
