/*
 * Binds the date, description and title text views of a DialogShowNotification view to its fields,
 * failing with the named field if a view is missing. reset nulls all three.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class DialogShowNotification$$ViewInjector<T extends DialogShowNotification> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textView_date, "field 'mDate'");
        // castView checks the found view against the field's type and reports the named field if
        // it does not match.
        target.mDate = finder.castView(view, R.id.textView_date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.textView_description, "field 'mDescription'");
        target.mDescription = finder.castView(view, R.id.textView_description, "field 'mDescription'");
        view = finder.findRequiredView(source, R.id.textViewTitle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.textViewTitle, "field 'mTitle'");
    }

    @Override
    public void reset(T target) {
        target.mDate = null;
        target.mDescription = null;
        target.mTitle = null;
    }
}
