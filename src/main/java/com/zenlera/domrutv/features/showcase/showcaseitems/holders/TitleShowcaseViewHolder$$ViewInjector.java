/*
 * Binds the single title view of a TitleShowcaseViewHolder by id, failing with the quoted
 * description if it is missing. reset nulls the field.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class TitleShowcaseViewHolder$$ViewInjector<T extends TitleShowcaseViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    @Override public void reset(T target) {
        target.title = null;
    }
}
