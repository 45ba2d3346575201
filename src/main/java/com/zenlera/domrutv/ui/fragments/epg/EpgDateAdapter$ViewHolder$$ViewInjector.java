/*
 * Binds an EpgDateAdapter holder's title and underline views by id; both are required, so inject
 * fails if either id is missing, and reset sets both to null.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class EpgDateAdapter$ViewHolder$$ViewInjector<T extends EpgDateAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.underline = finder.findRequiredView(source, R.id.underline, "field 'underline'");
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.underline = null;
    }
}
