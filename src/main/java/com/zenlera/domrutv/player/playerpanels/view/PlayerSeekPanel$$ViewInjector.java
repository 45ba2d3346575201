/*
 * Binds the seek panel's two offset labels and two arrow icons by id after inflation, and nulls
 * all four in reset. Every lookup is required, so the layout must contain seek_prev, seek_forward,
 * ic_seek_forward and ic_seek_prev, or injection fails naming the missing field. PlayerSeekPanel
 * later shows and hides each label with its icon as a pair.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PlayerSeekPanel$$ViewInjector<T extends PlayerSeekPanel>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seek_prev, "field 'seekPrev'");
    target.seekPrev = finder.castView(view, R.id.seek_prev, "field 'seekPrev'");
    view = finder.findRequiredView(source, R.id.seek_forward, "field 'seekForward'");
    target.seekForward = finder.castView(view, R.id.seek_forward, "field 'seekForward'");
    view = finder.findRequiredView(source, R.id.ic_seek_forward, "field 'icSeekForward'");
    target.icSeekForward = finder.castView(view, R.id.ic_seek_forward, "field 'icSeekForward'");
    view = finder.findRequiredView(source, R.id.ic_seek_prev, "field 'icSeekPrev'");
    target.icSeekPrev = finder.castView(view, R.id.ic_seek_prev, "field 'icSeekPrev'");
  }

  @Override
  public void reset(final T target) {
    target.seekPrev = null;
    target.seekForward = null;
    target.icSeekForward = null;
    target.icSeekPrev = null;
  }
}
