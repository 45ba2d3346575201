/*
 * Copies the single image view of a CollectionShowcaseViewHolder's layout into its image field,
 * failing if the id is absent or holds another type, and nulls the field on reset.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.domrutv.R;

public class CollectionShowcaseViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.showcaseitems.holders.CollectionShowcaseViewHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
    }

    @Override
    public void reset(T target) {
        target.image = null;
    }
}
