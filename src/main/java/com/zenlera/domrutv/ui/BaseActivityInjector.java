package com.zenlera.domrutv.ui;

import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;

public final class BaseActivityInjector {

  public static void setPreferencesService(BaseActivity instance, PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void setAnalytics(BaseActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setAnalyticsTracker(BaseActivity instance,
      com.zenlera.domrutv.utils.analytics.AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
