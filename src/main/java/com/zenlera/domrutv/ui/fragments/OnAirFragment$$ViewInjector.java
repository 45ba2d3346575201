/*
 * Binds the fragment's two list fields from an inflated view hierarchy and routes taps on the
 * guide button to the fragment's onGidButtonClick; reset clears the list fields again.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

import it.sephiroth.android.library.widget.HListView;

public class OnAirFragment$$ViewInjector<T extends OnAirFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups return null when the layout lacks an id, so a layout holding only one list
    // leaves the other field null instead of failing.
    view = finder.findOptionalView(source, R.id.onAirListVer, null);
    target.mList = (ListView) finder.castView(view, R.id.onAirListVer, "field 'mList'");
    view = finder.findOptionalView(source, R.id.onAirListHor, null);
    target.mHList = (HListView) finder.castView(view, R.id.onAirListHor, "field 'mHList'");
    view = finder.findOptionalView(source, R.id.text_gid, null);
    if (view != null) {
      // The click listener is attached only when the layout contains the guide button.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onGidButtonClick();
          }
        });
    }
  }

  @Override public void reset(T target) {
    target.mList = null;
    target.mHList = null;
  }
}
