/*
 * Binds the four views of one contact row into a ContactAdapter.ViewHolder, and clears them again.
 * The ViewHolder constructor calls ButterKnife.inject, which runs inject, so each row looks up its
 * views once, when it is created.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ContactAdapter$ViewHolder$$ViewInjector<T extends ContactAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView stops with an error naming the field when the row layout lacks the id.
        // castView does the same when the view found there has another type.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.contact_title, "field 'title'"), R.id.contact_title, "field 'title'");
        target.delete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.contact_delete, "field 'delete'"), R.id.contact_delete, "field 'delete'");
        target.add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.contact_add, "field 'add'"), R.id.contact_add, "field 'add'");
        target.notActivated = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.not_activated, "field 'notActivated'"), R.id.not_activated, "field 'notActivated'");
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.delete = null;
        target.add = null;
        target.notActivated = null;
    }
}
