/*
 * Binds the catalog fragment's list and its container to views looked up by id in the given
 * source. Both are fetched as required views, so a layout missing either id fails during inject
 * rather than later. reset sets both fields back to null.
 */
package com.zenlera.domrutv.features.catalog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class CompilationAssetsCatalogFragment$$ViewInjector<T extends com.zenlera.domrutv.features.catalog.CompilationAssetsCatalogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchResultList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.searchResultList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.searchResultContainer, "field 'listContainer'");
    target.listContainer = finder.castView(view, R.id.searchResultContainer, "field 'listContainer'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.listContainer = null;
  }
}
