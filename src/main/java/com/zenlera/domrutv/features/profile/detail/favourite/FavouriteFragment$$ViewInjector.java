/*
 * Binds FavouriteFragment's views from a layout source. inject looks up showcase and group_empty
 * and casts them into the fragment's fields, then attaches a click listener to empty_button that
 * calls onEmptyButtonClick. reset clears the two fields.
 */
package com.zenlera.domrutv.features.profile.detail.favourite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class FavouriteFragment$$ViewInjector<T extends com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the given description, when an id is missing, so the
        // layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.showcase, "field 'showcaseView'");
        target.showcaseView = finder.castView(view, R.id.showcase, "field 'showcaseView'");
        view = finder.findRequiredView(source, R.id.group_empty, "field 'groupEmpty'");
        target.groupEmpty = finder.castView(view, R.id.group_empty, "field 'groupEmpty'");
        view = finder.findRequiredView(source, R.id.empty_button, "method 'onEmptyButtonClick'");
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so one
        // burst of taps calls onEmptyButtonClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View clicked) {
                        target.onEmptyButtonClick();
                    }
                });
    }

    @Override public void reset(T target) {
        // Only the two fields are nulled; the listener set on empty_button stays on that view.
        target.showcaseView = null;
        target.groupEmpty = null;
    }
}
