/*
 * Binds the title and list fields of a BubbleSetView to the views with ids title and list found in
 * source, failing when either is absent; reset sets both back to null.
 */
package com.zenlera.domrutv.ui.view.bubblesetview;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class BubbleSetView$$ViewInjector<T extends com.zenlera.domrutv.ui.view.bubblesetview.BubbleSetView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.list = null;
  }
}
