/*
 * Binds the compilation card layout's views into the fragment's fields, and clears them again. The
 * container and the list are required views. The buy button is looked up as optional, so a layout
 * without it leaves buyButton null.
 */
package com.zenlera.domrutv.features.compilationcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.RoubleButton;

public class CompilationCardFragment$$ViewInjector<T extends com.zenlera.domrutv.features.compilationcard.CompilationCardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.compilationAssetsList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.compilationAssetsList, "field 'recyclerView'");
    // A null name is passed here because a missing button is allowed rather than reported.
    view = finder.findOptionalView(source, R.id.compilationCardBuyButton, null);
    target.buyButton = finder.castView(view, R.id.compilationCardBuyButton, "field 'buyButton'");
  }

  /**
   * Nulls every bound field so the fragment stops holding the view hierarchy.
   */
  @Override public void reset(T target) {
    target.container = null;
    target.recyclerView = null;
    target.buyButton = null;
  }
}
