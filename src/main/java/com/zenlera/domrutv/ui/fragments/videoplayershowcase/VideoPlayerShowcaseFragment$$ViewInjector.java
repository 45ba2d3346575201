package com.zenlera.domrutv.ui.fragments.videoplayershowcase;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class VideoPlayerShowcaseFragment$$ViewInjector<T extends VideoPlayerShowcaseFragment> implements ButterKnife.Injector<T> {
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
