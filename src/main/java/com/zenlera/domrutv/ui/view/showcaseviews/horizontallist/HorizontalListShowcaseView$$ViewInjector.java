/*
 * Binds the six view fields of HorizontalListShowcaseView from the inflated hierarchy and wires
 * the expand button's click to expandAllClickListener. findRequiredView throws if an id is
 * missing, so the list_showcase layout must contain all six. The debouncing listener drops rapid
 * repeat clicks on the button. reset clears every field so that no views are held after unbinding.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class HorizontalListShowcaseView$$ViewInjector<T extends HorizontalListShowcaseView>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView(
        finder.findRequiredView(source, R.id.showcaseTitle,
            "field 'title'"),
        R.id.showcaseTitle,
        "field 'title'");
    // The button is looked up once and reused both for the field and for the click handler.
    View view = finder.findRequiredView(source,
        R.id.showcaseExpandButton, "field 'expandAll' and method 'expandAllClickListener'");
    target.expandAll = finder.castView(
        view,
        R.id.showcaseExpandButton,
        "field 'expandAll'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            // Invokes the package-private handler directly, so it must stay visible within this
            // package.
            target.expandAllClickListener();
          }
        });
    target.expandArrow = finder.castView(
        finder.findRequiredView(source, R.id.arrow_right,
            "field 'expandArrow'"),
        R.id.arrow_right,
        "field 'expandArrow'");
    target.itemsList = finder.castView(
        finder.findRequiredView(source, R.id.showcaseItemsList,
            "field 'itemsList'"),
        R.id.showcaseItemsList,
        "field 'itemsList'");
    target.rootView = finder.findRequiredView(source,
        R.id.rootLayout, "field 'rootView'");
    target.titleContainer = finder.findRequiredView(source,
        R.id.title_container, "field 'titleContainer'");
  }

  /**
   * Sets each of the six injected fields back to null.
   */
  @Override
  public void reset(T target) {
    target.title = null;
    target.expandAll = null;
    target.expandArrow = null;
    target.itemsList = null;
    target.rootView = null;
    target.titleContainer = null;
  }
}
