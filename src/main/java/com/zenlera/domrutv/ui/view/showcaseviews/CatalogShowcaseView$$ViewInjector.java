/*
 * Binds the itemsList field of a CatalogShowcaseView to the RecyclerView with id
 * showcaseItemsList, which must be present in the given source, and reset sets that field back to
 * null.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class CatalogShowcaseView$$ViewInjector<T extends CatalogShowcaseView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.itemsList = finder.castView(finder.findRequiredView(source, R.id.showcaseItemsList,
                "field 'itemsList'"), R.id.showcaseItemsList, "field 'itemsList'");
    }

    @Override
    public void reset(T target) {
        target.itemsList = null;
    }
}
