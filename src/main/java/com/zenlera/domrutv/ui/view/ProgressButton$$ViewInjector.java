/*
 * Binds the progress bar and buy views of a ProgressButton by id, failing with the field name if
 * either is missing. reset clears both fields. Both fields are typed as plain View, so no cast is
 * needed.
 */
package com.zenlera.domrutv.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ProgressButton$$ViewInjector<T extends ProgressButton> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = view;
        view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
        target.buy = view;
    }

    @Override
    public void reset(T target) {
        target.progressBar = null;
        target.buy = null;
    }
}
