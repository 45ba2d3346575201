/*
 * Wires the cancel and proceed buttons of an ActivateCatchUpDialog layout to its onCancel and
 * onProceed methods through click listeners. It binds no fields, so reset has nothing to clear.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ActivateCatchUpDialog$$ViewInjector<T extends ActivateCatchUpDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this text naming the method if the layout lacks the id, so
        // both buttons must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.dialogCatchUpActivationCancelButton, "method 'onCancel'");
        // The debouncing listener drops further taps until the first has been handled, so a fast
        // double tap does not run the target method twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onCancel();
                    }
                });
        view = finder.findRequiredView(source, R.id.dialogCatchUpActivationProceedButton, "method 'onProceed'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onProceed();
                    }
                });
    }

    @Override
    public void reset(T target) {
    }
}
