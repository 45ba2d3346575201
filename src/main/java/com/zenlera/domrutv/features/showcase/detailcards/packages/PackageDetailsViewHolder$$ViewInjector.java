/*
 * ButterKnife injector that fills the view fields of a PackageDetailsViewHolder from its layout
 * and clears them again on reset.
 */
package com.zenlera.domrutv.features.showcase.detailcards.packages;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageDetailsViewHolder$$ViewInjector<T extends PackageDetailsViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the ID is missing from the layout and names the field from
        // the message string; castView then checks the view's type.
        view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.<SimpleDraweeView>castView(view, R.id.image, "field 'image'");

        view = (View) finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.<TextView>castView(view, R.id.description, "field 'description'");

        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");

        view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.<TextView>castView(view, R.id.price, "field 'price'");

        view = (View) finder.findRequiredView(source, R.id.period, "field 'period'");
        target.period = finder.<TextView>castView(view, R.id.period, "field 'period'");

        // makeSubscription is declared as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.make_subscription, "field 'makeSubscription'");
        target.makeSubscription = view;
    }

    @Override
    public void reset(T target) {
        // Nulling each field drops the holder's references to its views; this list must match the
        // fields that inject sets.
        target.image = null;
        target.description = null;
        target.title = null;
        target.price = null;
        target.period = null;
        target.makeSubscription = null;
    }
}
