/*
 * Binds the purchased list and its empty-state text from the given source into a
 * PurchasedFragment, failing at binding time if either view is absent. reset clears both
 * references so they can be released once the fragment's view is gone.
 */
package com.zenlera.domrutv.features.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PurchasedFragment$$ViewInjector<T extends PurchasedFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.purchasedList, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.purchasedList, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.purchasedEmptyText, "field 'emptyText'");
        target.emptyText = finder.castView(view, R.id.purchasedEmptyText, "field 'emptyText'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.emptyText = null;
    }
}
