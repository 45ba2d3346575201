/*
 * Assigns LoginActivity's package-visible presenter, API client and analytics fields from outside
 * the class; each setter only stores the value it is given.
 */
package com.zenlera.domrutv.features.login;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;

public final class LoginActivityInjector {
    public static void setApiClient(LoginActivity target, AuthService apiClient) {
        target.apiClient = apiClient;
    }

    public static void setPresenter(LoginActivity target, LoginPresenter presenter) {
        target.presenter = presenter;
    }

    public static void setAnalytics(LoginActivity target, AnalyticsTracker analytics) {
        target.analytics = analytics;
    }
}
