/*
 * Binds the quality icon and quality label of PlayerQualityPanel by id after inflation, and nulls
 * both in reset. Both lookups are required, so a layout lacking either id fails injection with the
 * quoted field name.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PlayerQualityPanel$$ViewInjector<T extends PlayerQualityPanel>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quality_icon, "field 'qualityIcon'");
    target.qualityIcon = finder.castView(view, R.id.quality_icon, "field 'qualityIcon'");
    view = finder.findRequiredView(source, R.id.quality_text, "field 'qualityText'");
    target.qualityText = finder.castView(view, R.id.quality_text, "field 'qualityText'");
  }

  @Override
  public void reset(final T target) {
    target.qualityIcon = null;
    target.qualityText = null;
  }
}
