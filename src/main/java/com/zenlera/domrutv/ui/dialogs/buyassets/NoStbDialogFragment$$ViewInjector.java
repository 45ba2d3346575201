/*
 * Wires the confirm view of NoStbDialogFragment to onConfirmClicked through a debouncing click
 * listener; no fields are injected.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class NoStbDialogFragment$$ViewInjector<T extends NoStbDialogFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmClicked();
            }
        });
    }

    /**
     * There is nothing to clear, since inject assigns no fields; the listener stays on the view.
     */
    @Override
    public void reset(T target) {
    }
}
