/*
 * Binds the text field of an AdditionalViewHolder to the view with id text in source, failing when
 * it is absent; reset sets the field back to null.
 */
package com.zenlera.domrutv.ui.view.bubblesetview;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class BubbleSetViewAdapter$AdditionalViewHolder$$ViewInjector<T extends com.zenlera.domrutv.ui.view.bubblesetview.BubbleSetViewAdapter.AdditionalViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.text = null;
  }
}
