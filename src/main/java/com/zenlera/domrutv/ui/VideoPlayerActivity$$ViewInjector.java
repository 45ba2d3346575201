/*
 * Binds the player screen's views into a VideoPlayerActivity's annotated fields and later clears
 * them. `inject` looks up each view by resource id in the given source, casts it to the field's
 * type and assigns it. `reset` nulls the same fourteen fields, so the two methods must be kept in
 * step whenever a field is added or removed.
 */
package com.zenlera.domrutv.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class VideoPlayerActivity$$ViewInjector<T extends VideoPlayerActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing id fails here, with a message that
   * names the field, instead of leaving a null field. castView checks the view against the
   * declared field type before it is assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.panel_top, "field 'mPanelTop'");
    target.mPanelTop = (LinearLayout) finder.castView(view, R.id.panel_top, "field 'mPanelTop'");
    view = finder.findRequiredView(source, R.id.panel_bottom, "field 'mPanelButtom'");
    target.mPanelButtom = (LinearLayout) finder.castView(view, R.id.panel_bottom, "field 'mPanelButtom'");
    view = finder.findRequiredView(source, R.id.panel_pause, "field 'resumeButton'");
    target.resumeButton = (ImageView) finder.castView(view, R.id.panel_pause, "field 'resumeButton'");
    view = finder.findRequiredView(source, R.id.panel_play, "field 'mBtnPlay'");
    target.mBtnPlay = (ImageButton) finder.castView(view, R.id.panel_play, "field 'mBtnPlay'");
    view = finder.findRequiredView(source, R.id.panel_exit, "field 'mBtnExit'");
    target.mBtnExit = (ImageButton) finder.castView(view, R.id.panel_exit, "field 'mBtnExit'");
    view = finder.findRequiredView(source, R.id.panel_progress, "field 'mProgress'");
    target.mProgress = (SeekBar) finder.castView(view, R.id.panel_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.panel_time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.panel_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.panel_share, "field 'mBtnShare'");
    target.mBtnShare = (ImageButton) finder.castView(view, R.id.panel_share, "field 'mBtnShare'");
    view = finder.findRequiredView(source, R.id.panel_favorites, "field 'mBtnFavorites'");
    target.mBtnFavorites = (ImageButton) finder.castView(view, R.id.panel_favorites, "field 'mBtnFavorites'");
    view = finder.findRequiredView(source, R.id.progressBarWait, "field 'mWait'");
    target.mWait = (ProgressBar) finder.castView(view, R.id.progressBarWait, "field 'mWait'");
    view = finder.findRequiredView(source, R.id.panel_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.panel_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.no_signal_layout, "field 'mNoSignal'");
    target.mNoSignal = (RelativeLayout) finder.castView(view, R.id.no_signal_layout, "field 'mNoSignal'");
    view = finder.findRequiredView(source, R.id.videoViewContainer, "field 'mVideoViewContainer'");
    target.mVideoViewContainer = (FrameLayout) finder.castView(view, R.id.videoViewContainer, "field 'mVideoViewContainer'");
    // The root view is assigned without castView because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.videoRoot, "field 'root'");
    target.root = view;
  }

  /**
   * Drops every reference that inject set, in the same field order. This lets the activity stop
   * holding its views once the binding is released.
   */
  @Override public void reset(T target) {
    target.mPanelTop = null;
    target.mPanelButtom = null;
    target.resumeButton = null;
    target.mBtnPlay = null;
    target.mBtnExit = null;
    target.mProgress = null;
    target.mTime = null;
    target.mBtnShare = null;
    target.mBtnFavorites = null;
    target.mWait = null;
    target.mTitle = null;
    target.mNoSignal = null;
    target.mVideoViewContainer = null;
    target.root = null;
  }
}
