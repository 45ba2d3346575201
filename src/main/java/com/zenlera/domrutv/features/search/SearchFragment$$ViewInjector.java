/*
 * Looks up the search screen's five views in the given source and stores each one in the matching
 * SearchFragment field. It also sends clicks on the background view to the fragment. reset clears
 * the same fields, so the fragment keeps no view references after teardown.
 */
package com.zenlera.domrutv.features.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class SearchFragment$$ViewInjector<T extends SearchFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, and castView checks the view's type, so a broken layout fails here instead of at
        // first use.
        target.container = (View) finder.findRequiredView(source, R.id.search_container, "field 'container'");
        target.recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.search_recycler, "field 'recycler'"), R.id.search_recycler, "field 'recycler'");
        target.suggestRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.suggest_recycler, "field 'suggestRecycler'"), R.id.suggest_recycler, "field 'suggestRecycler'");
        target.emptyMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_search_message, "field 'emptyMessage'"), R.id.empty_search_message, "field 'emptyMessage'");
        View view = (View) finder.findRequiredView(source, R.id.search_background, "field 'searchBackground' and method 'onSearchBackgroundClicked'");
        target.searchBackground = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap runs
        // onSearchBackgroundClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchBackgroundClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.container = null;
        target.recycler = null;
        target.suggestRecycler = null;
        target.emptyMessage = null;
        target.searchBackground = null;
    }
}
