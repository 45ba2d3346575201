/*
 * Binds the related-items fragment's list, two tab buttons and header label from its root view,
 * and routes list-row clicks and button clicks back to the fragment. All four views are required,
 * so a layout missing any of these ids makes inject fail. reset clears the fields.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class RelatedTwoFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.RelatedTwoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view backs both a field and a listener, so the description names both for the lookup's
    // failure message.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is forwarded. A click on the list's footer arrives with a
          // position one past the last adapter item.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.button, "field 'mEsterBtn' and method 'clickTab'");
    target.mEsterBtn = finder.castView(view, R.id.button, "field 'mEsterBtn'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button2, "field 'mVODBtn' and method 'clickTab'");
    target.mVODBtn = finder.castView(view, R.id.button2, "field 'mVODBtn'");
    // Both buttons share clickTab, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextViewRelated'");
    target.mTextViewRelated = finder.castView(view, R.id.textView, "field 'mTextViewRelated'");
  }

  /**
   * Only the view fields are nulled; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mEsterBtn = null;
    target.mVODBtn = null;
    target.mTextViewRelated = null;
  }
}
