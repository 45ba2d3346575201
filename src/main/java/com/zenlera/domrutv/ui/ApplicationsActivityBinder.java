package com.zenlera.domrutv.ui;

import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public final class ApplicationsActivityBinder {

  public static void setAnalytics(ApplicationsActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
