/*
 * Binds the title and jump text views of VODTopFragments as required views, and its horizontal and
 * vertical lists as optional ones, so a layout may contain either list. When the vertical list
 * exists, a click on one of its items calls itemListClick with the clicked position. reset sets
 * all four fields back to null.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zenlera.domrutv.R;

public class VODTopFragments$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.VODTopFragments> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vod_top_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.vod_top_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.vod_top_jump, "field 'mJump'");
    target.mJump = finder.castView(view, R.id.vod_top_jump, "field 'mJump'");
    // An absent optional list leaves the matching field null instead of throwing.
    view = finder.findOptionalView(source, R.id.vod_top_hlv_hor, null);
    target.mHList = finder.castView(view, R.id.vod_top_hlv_hor, "field 'mHList'");
    view = finder.findOptionalView(source, R.id.vod_top_hlv_ver, null);
    target.mList = finder.castView(view, R.id.vod_top_hlv_ver, "field 'mList'");
    // view now holds the vertical-list lookup, so the listener is attached only when that list
    // exists. The horizontal list gets its listener in VODTopFragments.onCreateView instead.
    if (view != null) {
      ((AdapterView<?>) view).setOnItemClickListener(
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
    target.mHList = null;
    target.mList = null;
  }
}
