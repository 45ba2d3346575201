/*
 * Binds the guide fragment's twelve view fields to views in its inflated layout and attaches click
 * handlers to its two zoom buttons, using the Butter Knife finder. inject looks up each view by
 * id, casts it to the field's type and stores it on the target. reset nulls the same fields.
 * inject must run after the layout exists.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class EPGFragmentReloaded$$ViewInjector<T extends EPGFragmentReloaded> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when a layout lacks the id. The quoted text names the field, and for
   * the zoom buttons the handler method too, for that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.egp_current_time, "field 'mBtnCurrentTime'");
    target.mBtnCurrentTime = finder.castView(view, R.id.egp_current_time, "field 'mBtnCurrentTime'");
    view = finder.findRequiredView(source, R.id.egp_btn_prev, "field 'mBtnDatePrev'");
    target.mBtnDatePrev = finder.castView(view, R.id.egp_btn_prev, "field 'mBtnDatePrev'");
    view = finder.findRequiredView(source, R.id.egp_btn_next, "field 'mBtnDateNext'");
    target.mBtnDateNext = finder.castView(view, R.id.egp_btn_next, "field 'mBtnDateNext'");
    view = finder.findRequiredView(source, R.id.egp_current_date, "field 'mCurrentDate'");
    target.mCurrentDate = finder.castView(view, R.id.egp_current_date, "field 'mCurrentDate'");
    view = finder.findRequiredView(source, R.id.epgTimeline, "field 'mTimeline'");
    target.mTimeline = finder.castView(view, R.id.epgTimeline, "field 'mTimeline'");
    view = finder.findRequiredView(source, R.id.egpIndicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.egpIndicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.epgNavContainer, "field 'mNavContainer'");
    target.mNavContainer = finder.castView(view, R.id.epgNavContainer, "field 'mNavContainer'");
    view = finder.findRequiredView(source, R.id.channelContainer, "field 'mChannelScrollView'");
    target.mChannelScrollView = finder.castView(view, R.id.channelContainer, "field 'mChannelScrollView'");
    // The zoom-in view is bound twice, as a field and as a click source, so the lookup text names
    // both while the cast names only the field.
    view = finder.findRequiredView(source, R.id.zoomInButton, "field 'mZoomInBtn' and method 'onZoomInClick'");
    target.mZoomInBtn = finder.castView(view, R.id.zoomInButton, "field 'mZoomInBtn'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap normally
    // reaches onZoomInClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onZoomInClick();
        }
      });
    view = finder.findRequiredView(source, R.id.zoomOutButton, "field 'mZoomOutBtn' and method 'onZoomOutClick'");
    target.mZoomOutBtn = finder.castView(view, R.id.zoomOutButton, "field 'mZoomOutBtn'");
    // Same wiring as zoom in, but it calls onZoomOutClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onZoomOutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.epgCoreContainer, "field 'mCoreEpgContainer'");
    target.mCoreEpgContainer = finder.castView(view, R.id.epgCoreContainer, "field 'mCoreEpgContainer'");
    view = finder.findRequiredView(source, R.id.layoutChannel, "field 'mChannelContainer'");
    target.mChannelContainer = finder.castView(view, R.id.layoutChannel, "field 'mChannelContainer'");
  }

  /**
   * Only the fields are cleared here. The click listeners stay on the views and go away with them.
   */
  @Override public void reset(T target) {
    target.mBtnCurrentTime = null;
    target.mBtnDatePrev = null;
    target.mBtnDateNext = null;
    target.mCurrentDate = null;
    target.mTimeline = null;
    target.mIndicator = null;
    target.mNavContainer = null;
    target.mChannelScrollView = null;
    target.mZoomInBtn = null;
    target.mZoomOutBtn = null;
    target.mCoreEpgContainer = null;
    target.mChannelContainer = null;
  }
}
