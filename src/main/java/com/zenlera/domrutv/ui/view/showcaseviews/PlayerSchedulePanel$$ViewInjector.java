/*
 * Binds PlayerSchedulePanel's itemsList to the RecyclerView with id showcase_items_list, which
 * must exist in the inflated view, and reset sets the field back to null.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PlayerSchedulePanel$$ViewInjector<T extends PlayerSchedulePanel> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.itemsList = finder.castView(finder.findRequiredView(source, R.id.showcase_items_list,
                "field 'itemsList'"), R.id.showcase_items_list, "field 'itemsList'");
    }

    @Override
    public void reset(T target) {
        target.itemsList = null;
    }
}
