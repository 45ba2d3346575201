/*
 * Binds the six view fields of CollectionDetailsViewHolder to the views with matching ids under
 * the given source, and clears them again on reset. inject looks up each id through the
 * ButterKnife finder, which requires the view to exist and casts it to the field's type. A layout
 * missing any of these ids therefore fails during inject, not later in binding. makeSubscription
 * is stored as a plain View, so it is looked up without a cast.
 */
package com.zenlera.domrutv.features.showcase.detailcards.collection;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class CollectionDetailsViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.detailcards.collection.CollectionDetailsViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.description = finder.castView(finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.price = finder.castView(finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        target.period = finder.castView(finder.findRequiredView(source, R.id.period, "field 'period'"), R.id.period, "field 'period'");
        target.makeSubscription = finder.findRequiredView(source, R.id.make_subscription, "field 'makeSubscription'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject set, so the holder keeps no references to the views.
        target.image = null;
        target.description = null;
        target.title = null;
        target.price = null;
        target.period = null;
        target.makeSubscription = null;
    }
}
