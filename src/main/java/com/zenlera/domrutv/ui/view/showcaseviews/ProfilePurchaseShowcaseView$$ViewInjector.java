/*
 * Binds ProfilePurchaseShowcaseView's recyclerView field to the required RecyclerView with id
 * list, and reset sets that field back to null.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ProfilePurchaseShowcaseView$$ViewInjector<T extends ProfilePurchaseShowcaseView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.list,
                "field 'recyclerView'"), R.id.list, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
