/*
 * Binds the tile fragment's header views, list and separator from an inflated layout onto the
 * fragment's fields. It also wires a debounced click on the expand link to the fragment's expand
 * handler. inject must run before any of these fields are read, and reset nulls them so the
 * fragment stops referencing the old views.
 */
package com.zenlera.domrutv.features.tile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class TileBaseFragment$$ViewInjector<T extends TileBaseFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.rootLayout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.vod_top_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.vod_top_title, "field 'mTitle'");
    // The expand-link view is stored in a field and also given a listener.
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so one tap calls
    // expandAllClickListener once.
    view = finder.findRequiredView(source, R.id.vod_top_jump, "method 'expandAllClickListener'");
    target.mExpandLink = finder.castView(view, R.id.vod_top_jump, "field 'mExpandLink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.expandAllClickListener();
        }
      });
    view = finder.findRequiredView(source, R.id.vod_top_hlv, "field 'mList'");
    target.mList = finder.castView(view, R.id.vod_top_hlv, "field 'mList'");
    // The separator is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.tileSeparator, "field 'mSeparator'");
    target.mSeparator = view;
  }

  @Override public void reset(T target) {
    target.mRootLayout = null;
    target.mTitle = null;
    target.mExpandLink = null;
    target.mList = null;
    target.mSeparator = null;
  }
}
