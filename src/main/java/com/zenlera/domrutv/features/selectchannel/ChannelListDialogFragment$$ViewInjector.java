/*
 * Binds the channel dialog's list, progress bar, gradient and optional content container into a
 * ChannelListDialogFragment, and wires the close view to onCloseClicked.
 */
package com.zenlera.domrutv.features.selectchannel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ChannelListDialogFragment$$ViewInjector<T extends ChannelListDialogFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.items, "field 'recyclerView'"), R.id.items, "field 'recyclerView'");
        // content is optional: a layout without R.id.content leaves the field null instead of
        // failing.
        target.content = finder.castView(finder.findOptionalView(source, R.id.content, null), R.id.content, "field 'content'");
        target.progress = finder.castView(finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        target.gradient = finder.findRequiredView(source, R.id.gradient, "field 'gradient'");
        View view;
        view = finder.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap runs onCloseClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listener stays attached to the close view.
        target.recyclerView = null;
        target.content = null;
        target.progress = null;
        target.gradient = null;
    }
}
