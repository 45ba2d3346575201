/*
 * Binds a RelatedOnAirFragment's layout views to its fields through ButterKnife's Injector, and
 * routes clicks on the jump view to moreOnAir. The two list ids are looked up as optional, so a
 * layout holding only one of them still binds and the other field stays null. Title, jump and root
 * layout are required. reset nulls every field that inject sets.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class RelatedOnAirFragment$$ViewInjector<T extends RelatedOnAirFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: if the vertical list is absent from this layout, mList is left null instead
    // of inject failing.
    view = finder.findOptionalView(source, R.id.vod_top_hlv_ver, null);
    target.mList = finder.castView(view, R.id.vod_top_hlv_ver, "field 'mList'");
    view = finder.findOptionalView(source, R.id.vod_top_hlv_hor, null);
    target.mHList = finder.castView(view, R.id.vod_top_hlv_hor, "field 'mHList'");
    view = finder.findRequiredView(source, R.id.vod_top_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.vod_top_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.vod_top_jump, "field 'mJump' and method 'moreOnAir'");
    target.mJump = finder.castView(view, R.id.vod_top_jump, "field 'mJump'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls moreOnAir
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.moreOnAir();
        }
      });
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.rootLayout, "field 'mRootLayout'");
  }

  @Override public void reset(T target) {
    target.mList = null;
    target.mHList = null;
    target.mTitle = null;
    target.mJump = null;
    target.mRootLayout = null;
  }
}
