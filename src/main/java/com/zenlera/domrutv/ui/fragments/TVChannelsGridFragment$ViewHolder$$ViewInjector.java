/*
 * Looks up the four views of one channel grid tile in the given source and assigns them to a
 * holder's fields: container, poster, lock overlay and ruble overlay. Each lookup is required, so
 * a tile layout without any of these ids makes inject fail with that field's description rather
 * than leave the field null. Reset nulls all four fields so the holder stops referencing the
 * tile's views.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TVChannelsGridFragment$ViewHolder$$ViewInjector<T extends TVChannelsGridFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChannelsContainer, "field 'container'");
    target.container = finder.castView(view, R.id.tvChannelsContainer, "field 'container'");
    view = finder.findRequiredView(source, R.id.tvChannelsPoster, "field 'poster'");
    target.poster = finder.castView(view, R.id.tvChannelsPoster, "field 'poster'");
    view = finder.findRequiredView(source, R.id.tvChannelsLockOverlay, "field 'lockOverlay'");
    target.lockOverlay = finder.castView(view, R.id.tvChannelsLockOverlay, "field 'lockOverlay'");
    view = finder.findRequiredView(source, R.id.tvChannelsRubleOverlay, "field 'rubleOverlay'");
    target.rubleOverlay = finder.castView(view, R.id.tvChannelsRubleOverlay, "field 'rubleOverlay'");
  }

  @Override public void reset(T target) {
    target.container = null;
    target.poster = null;
    target.lockOverlay = null;
    target.rubleOverlay = null;
  }
}
