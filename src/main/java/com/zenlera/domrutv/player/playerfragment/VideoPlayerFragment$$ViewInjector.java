/*
 * Binds the four view fields of VideoPlayerFragment. inject looks up each required view by id in
 * source, casts it to the field's type and assigns it. reset nulls the same four fields. The
 * quoted field name passed with each lookup is the text reported when a view is missing or has the
 * wrong type.
 */
package com.zenlera.domrutv.player.playerfragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;

public class VideoPlayerFragment$$ViewInjector<T extends VideoPlayerFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.panelsViewManager = finder.castView((View) finder.findRequiredView(source, R.id.panels_container, "field 'panelsViewManager'"), R.id.panels_container, "field 'panelsViewManager'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar_wait, "field 'wait'");
    target.wait = finder.castView(view, R.id.progress_bar_wait, "field 'wait'");
    view = (View) finder.findRequiredView(source, R.id.no_signal_layout, "field 'noSignal'");
    target.noSignal = finder.castView(view, R.id.no_signal_layout, "field 'noSignal'");
    view = (View) finder.findRequiredView(source, R.id.video_view_container, "field 'videoViewContainer'");
    target.videoViewContainer = finder.castView(view, R.id.video_view_container, "field 'videoViewContainer'");
  }

  @Override
  public void reset(T target) {
    // Undoes inject field by field. The fields stay null until inject runs again.
    target.panelsViewManager = null;
    target.wait = null;
    target.noSignal = null;
    target.videoViewContainer = null;
  }
}
