package com.zenlera.domrutv.features.showcase.showcases.slider;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;

/**
 * Gives code outside the renderer access to its package-private analyticsTracker. Call it before
 * holders are created.
 */
final public class ShowcaseSliderRendererHelper {

  static public void setAnalyticsTracker(ShowcaseSliderRenderer target,  AnalyticsTracker analyticsTracker) {
    target.analyticsTracker = analyticsTracker;
  }
}
