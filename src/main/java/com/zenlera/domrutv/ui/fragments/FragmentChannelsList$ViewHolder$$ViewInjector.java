/*
 * Binds a list row's title: inject finds textViewTitle in the row view and stores it in the
 * holder's title field, and reset sets it back to null.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class FragmentChannelsList$ViewHolder$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.FragmentChannelsList.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewTitle, "field 'title'");
    // castView converts the found View to the field's TextView type and names the field if that
    // conversion fails.
    target.title = finder.castView(view, R.id.textViewTitle, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
