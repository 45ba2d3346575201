/*
 * Static helper that writes the analytics tracker straight into a BaseMvpView's package-private
 * field, with no checks.
 */
package com.zenlera.domrutv.ui;

import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.ui.base.RxPresenter;

public final class BaseMvpViewInjector<Presenter extends RxPresenter> {
  public static <Presenter extends RxPresenter> void setAnalyticsTracker(BaseMvpView<Presenter> baseMvpView, AnalyticsTracker analyticsTracker) {
    baseMvpView.analyticsTracker = analyticsTracker;
  }
}
