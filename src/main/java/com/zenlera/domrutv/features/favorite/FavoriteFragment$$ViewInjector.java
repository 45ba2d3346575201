/*
 * Binds the two views the favorites fragment uses from its inflated layout onto the fragment's
 * fields, and clears them again. Each view is found with findRequiredView and then converted with
 * castView, so a missing id or a view of the wrong type fails at once, naming the field.
 */
package com.zenlera.domrutv.features.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class FavoriteFragment$$ViewInjector<T extends com.zenlera.domrutv.features.favorite.FavoriteFragment> implements ButterKnife.Injector<T> {

    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.favoritesList, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.favoritesList, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.favEmptyText, "field 'emptyText'");
        target.emptyText = (TextView) finder.castView(view, R.id.favEmptyText, "field 'emptyText'");
    }

    /**
     * Undoes inject by nulling both fields; no lookup is needed.
     */
    public void reset(T target) {
        target.recyclerView = null;
        target.emptyText = null;
    }
}
