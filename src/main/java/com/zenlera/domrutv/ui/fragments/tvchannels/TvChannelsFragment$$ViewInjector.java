/*
 * Binds TvChannelsFragment's trobber field to the ViewGroup with id R.id.tv_trobber when
 * ButterKnife.inject runs in onCreateView, and sets it to null on reset. A layout without that id
 * makes findRequiredView fail.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class TvChannelsFragment$$ViewInjector<T extends TvChannelsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_trobber, "field 'trobber'");
        target.trobber = finder.castView(view, R.id.tv_trobber, "field 'trobber'");
    }

    @Override
    public void reset(T target) {
        target.trobber = null;
    }
}
