/*
 * Binds the progress panel's child views by id after its layout has been inflated, and clears
 * those references again in reset. The seek bar and preview image use required lookups, which
 * report the quoted field name when the id is missing. The two time labels use optional lookups,
 * which is why PlayerProgressPanel null-checks time and fullTime before every use.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rubensousa.previewseekbar.PreviewSeekBar;

public class PlayerProgressPanel$$ViewInjector<T extends PlayerProgressPanel>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.time, null);
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.preview, "field 'previewImage'");
    target.previewImage = finder.castView(view, R.id.preview, "field 'previewImage'");
    view = finder.findOptionalView(source, R.id.full_time, null);
    target.fullTime = finder.castView(view, R.id.full_time, "field 'fullTime'");
  }

  @Override
  public void reset(final T target) {
    target.time = null;
    target.seekBar = null;
    target.previewImage = null;
    target.fullTime = null;
  }
}
