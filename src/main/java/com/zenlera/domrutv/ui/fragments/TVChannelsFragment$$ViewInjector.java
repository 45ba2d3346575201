/*
 * Binds TVChannelsFragment's three optional views from a root view and wires their clicks: the
 * grid button calls showGrid and the on-air button calls showOnAir. A view missing from the layout
 * leaves its field null and gets no listener, and reset nulls all three fields.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class TVChannelsFragment$$ViewInjector<T extends TVChannelsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tvChannelsOTTOnAir, null);
    target.mTvChannelsOTTOnAir = view;
    view = finder.findOptionalView(source, R.id.tvChannelsGridButton, null);
    target.mGridButton = view;
    if (view != null) {
      // DebouncingOnClickListener drops clicks that follow too closely on the previous one, so a
      // burst of taps triggers a single switch.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showGrid();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tvChannelsOnAirButton, null);
    target.mOnAirButton = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showOnAir();
        }
      });
    }
  }

  @Override public void reset(T target) {
    target.mTvChannelsOTTOnAir = null;
    target.mGridButton = null;
    target.mOnAirButton = null;
  }
}
