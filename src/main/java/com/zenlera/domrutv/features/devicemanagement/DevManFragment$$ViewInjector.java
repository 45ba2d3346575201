/*
 * Binds the device management screen's views onto a DevManFragment and clears them again. inject
 * looks up each view by resource id in the given source. The list, the watch-everywhere control
 * and its description are required, while the instruction title and warning container are
 * optional. The control also gets a debounced click listener that calls the fragment's subscribe
 * handler. reset nulls the same five fields, pairing with inject over the view lifecycle.
 */
package com.zenlera.domrutv.features.devicemanagement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class DevManFragment$$ViewInjector<T extends DevManFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.deviceRecycler = finder.castView((View) finder.findRequiredView(source, R.id.dev_man_list, "field 'deviceRecycler'"), R.id.dev_man_list, "field 'deviceRecycler'");
        view = (View) finder.findRequiredView(source, R.id.watch_everywhere_binding_item_control, "field 'watchEveryWhereControl' and method 'onWatchEveryWhereSubscribe'");
        target.watchEveryWhereControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onWatchEveryWhereSubscribe();
            }
        });
        target.watchEveryWhereAddDescription = finder.castView((View) finder.findRequiredView(source, R.id.text_watch_everywhere_add_description, "field 'watchEveryWhereAddDescription'"), R.id.text_watch_everywhere_add_description, "field 'watchEveryWhereAddDescription'");
        // Optional lookups leave the field null when the layout has no such view, which is why the
        // fragment checks instructionTitle before using it.
        target.instructionTitle = finder.castView((View) finder.findOptionalView(source, R.id.instructionTitle, null), R.id.instructionTitle, "field 'instructionTitle'");
        target.warningContainer = (View) finder.findOptionalView(source, R.id.warningContainer, null);
    }

    @Override public void reset(T target) {
        target.deviceRecycler = null;
        target.watchEveryWhereControl = null;
        target.watchEveryWhereAddDescription = null;
        target.instructionTitle = null;
        target.warningContainer = null;
    }
}
