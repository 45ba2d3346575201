/*
 * Binds TelevisionFragment's recycler field to the view with id R.id.recycler and sets it to null
 * again on reset. findRequiredView fails when the layout lacks that id, and castView returns it as
 * a RecyclerView.
 */
package com.zenlera.domrutv.ui.fragments.television;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class TelevisionFragment$$ViewInjector<T extends TelevisionFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    }

    @Override
    public void reset(T target) {
        target.recycler = null;
    }
}
