/*
 * ButterKnife injector that looks up the name text and image views of a
 * PersonDetailsShowcaseViewHolder and nulls them on reset.
 */
package com.zenlera.domrutv.features.showcase.detailcards.person;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonDetailsShowcaseViewHolder$$ViewInjector<T extends PersonDetailsShowcaseViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the ID is missing from the inflated layout, and castView
        // checks the view's type.
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");

        view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.<SimpleDraweeView>castView(view, R.id.image, "field 'image'");
    }

    @Override
    public void reset(T target) {
        target.name = null;
        target.image = null;
    }
}
