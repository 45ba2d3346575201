/*
 * Binds the FlowTextView with id notifyHtml to mNotifyText on inject and nulls it on reset.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

import uk.co.deanwild.flowtextview.FlowTextView;

public class NotificationPopupDialog$$ViewInjector<T extends NotificationPopupDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.notifyHtml, "field 'mNotifyText'");
        target.mNotifyText = finder.castView(view, R.id.notifyHtml, "field 'mNotifyText'");
    }

    @Override
    public void reset(T target) {
        target.mNotifyText = null;
    }
}
