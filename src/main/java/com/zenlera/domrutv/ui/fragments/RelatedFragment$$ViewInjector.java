/*
 * Binds the fragment's title, jump link, root layout and its two optional lists from an inflated
 * layout, and wires their clicks back to the fragment. Title, jump and root must exist, while each
 * list is looked up optionally because a layout holds only one of them. A click on the jump view
 * goes to jumpClick, and a vertical-list item click goes to itemListClick with the position. The
 * reset method drops all five references.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class RelatedFragment$$ViewInjector<T extends RelatedFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vod_top_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.vod_top_title, "field 'mTitle'");
    // This one lookup serves both the field and the click binding, so its description names both.
    view = finder.findRequiredView(source, R.id.vod_top_jump, "field 'mJump' and method 'jumpClick'");
    target.mJump = finder.castView(view, R.id.vod_top_jump, "field 'mJump'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.jumpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.rootLayout, "field 'mRootLayout'");
    // The horizontal list gets no listener here; the fragment attaches its own.
    view = finder.findOptionalView(source, R.id.vod_top_hlv_hor, null);
    target.mHList = finder.castView(view, R.id.vod_top_hlv_hor, "field 'mHList'");
    view = finder.findOptionalView(source, R.id.vod_top_hlv_ver, null);
    target.mList = finder.castView(view, R.id.vod_top_hlv_ver, "field 'mList'");
    // view still holds the vertical-list lookup, so the item listener is attached only when that
    // list is present.
    if (view != null) {
      ((android.widget.AdapterView<?>) view).setOnItemClickListener(
        new android.widget.AdapterView.OnItemClickListener() {
          @Override public void onItemClick(
            android.widget.AdapterView<?> p0,
            android.view.View p1,
            int p2,
            long p3
          ) {
            target.itemListClick(p2);
          }
        });
    }
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mJump = null;
    target.mRootLayout = null;
    target.mHList = null;
    target.mList = null;
  }
}
