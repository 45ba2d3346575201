/*
 * Binds the two views a mock list showcase needs once its layout is inflated: inject finds the
 * items list and the title by id and casts them into the target's fields, and reset sets both back
 * to null.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.mocks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class MockListShowcaseView$$ViewInjector<T extends MockListShowcaseView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message if source has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.showcaseItemsList, "field 'itemsList'");
    target.itemsList = finder.castView(view, R.id.showcaseItemsList, "field 'itemsList'");
    view = finder.findRequiredView(source, R.id.showcaseTitle, "field 'title'");
    target.title = finder.castView(view, R.id.showcaseTitle, "field 'title'");
  }

  @Override
  public void reset(T target) {
    target.itemsList = null;
    target.title = null;
  }
}
