/*
 * Supplies the two in-app bindings: createInAppRepository wraps three services in a
 * ProfileGatewayImpl, and createInAppFeature builds the presenter around such a gateway plus
 * router, payment, analytics and resource helpers. Both are instance methods, so the factories
 * hold an InAppModule.
 */
package com.zenlera.domrutv.di.inapp;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.domrutv.business.gateway.ProfileGateway;
import com.zenlera.domrutv.business.impl.ProfileGatewayImpl;
import com.zenlera.domrutv.features.inapp.InAppPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.payment.PaymentManager;

public class InAppModule {

    /**
     * Returns a new gateway on every call; nothing is cached here.
     */
    ProfileGateway createInAppRepository(MovieAssetService api, AuthService authService, PurchaseService purchaseService) {
        return new ProfileGatewayImpl(api, authService, purchaseService);
    }

    InAppPresenter createInAppFeature(ScreenRouter screenRouter, ProfileGateway repository, PaymentManager pay, AnalyticsTracker analyticsTracker, ResourceProvider res) {
        return new InAppPresenter(screenRouter, repository, pay, analyticsTracker, res);
    }
}
