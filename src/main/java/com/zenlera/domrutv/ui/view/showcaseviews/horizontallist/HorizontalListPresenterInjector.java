/*
 * Writes the given presenter directly into the view's package-private field, with no checks, so
 * null is accepted.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

public final class HorizontalListPresenterInjector {
  public static void injectPresenter(final HorizontalListShowcaseView target,
      HorizontalListShowcasePresenter presenter) {
    target.presenter = presenter;
  }
}
