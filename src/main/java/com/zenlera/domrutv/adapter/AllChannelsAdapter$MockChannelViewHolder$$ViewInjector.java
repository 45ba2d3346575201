/*
 * Binds the single background view of a placeholder channel tile to
 * MockChannelViewHolder.background and clears it on reset. The lookup fails if the layout has no
 * view with the background id.
 */
package com.zenlera.domrutv.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class AllChannelsAdapter$MockChannelViewHolder$$ViewInjector<T extends AllChannelsAdapter.MockChannelViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.background = (ImageView) finder.castView(finder.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'");
  }

  @Override public void reset(T target) {
    target.background = null;
  }
}
