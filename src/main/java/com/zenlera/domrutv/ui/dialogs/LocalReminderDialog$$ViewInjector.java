/*
 * Binds LocalReminderDialog's views. inject finds the title text and the poster image by id and
 * sets them on the target. It also wires the play and close buttons to onPlay and onCancel through
 * debouncing click listeners. reset clears the two view fields when ButterKnife.reset runs.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LocalReminderDialog$$ViewInjector<T extends LocalReminderDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source; the description string names
        // the member in that error.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.button_play, "method 'onPlay'");
        view.setOnClickListener(
                new DebouncingOnClickListener(){
                    public void doClick(android.view.View view){
                        target.onPlay();
                    }
                }
                );
        // The close button calls the no-argument onCancel, not the DialogInterface cancel
        // callback.
        view = finder.findRequiredView(source, R.id.button_close, "method 'onCancel'");
        view.setOnClickListener(
                new DebouncingOnClickListener(){
                    public void doClick(android.view.View view){
                        target.onCancel();
                    }
                }
                );
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.image = null;
    }
}
