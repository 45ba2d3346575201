/*
 * Binds the fragment's list widget: inject finds the view with id listView in the source, casts it
 * and stores it in mListView, and reset sets that field back to null.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class FragmentChannelsList$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.FragmentChannelsList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
