package com.zenlera.domrutv.ui.dialogs;

import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

/**
 * Sets the analytics tracker on a dialog. It sits in this package so it can reach the protected
 * analyticsTracker field.
 */
public final class DialogManagerBinder<Presenter extends BasePresenter>{
    public static <Presenter extends BasePresenter> void bindAnalyticsTracker(BaseDialog2<Presenter> fragment, AnalyticsTracker analyticsTracker){
        fragment.analyticsTracker = analyticsTracker;
    }
}
