/*
 * Gives profile screens the user name stream and agreement number from the auth service, and sends
 * a rating with a comment through the purchase service.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.ProfileGateway;

import io.reactivex.Observable;

public class ProfileGatewayImpl extends BusinessBase implements ProfileGateway {
    private final MovieAssetService movieAssetService;
    private final AuthService authService;
    private final PurchaseService paymentService;

    public ProfileGatewayImpl(MovieAssetService movieAssetService, AuthService authService, PurchaseService paymentService) {
        this.movieAssetService = movieAssetService;
        this.authService = authService;
        this.paymentService = paymentService;
    }

    @Override
    public Observable<String> loadUserId() {
        // Emits from authService.observeUserName(), so the value returned as the user id is the
        // name stream.
        return authService.observeUserName();
    }

    @Override
    public String loadDeviceId() {
        // Reads the agreement number synchronously; no observable is involved.
        return authService.readAgreementNumber();
    }

    @Override
    public Observable<Result> sendFeedback(int stars, Double cost, Long assetID, Long category, String comment) {
        // All five arguments, including a null cost, assetID or category, go unchanged and in the
        // same order to paymentService.purchase.
        return paymentService.purchase(stars, cost, assetID, category, comment);
    }
}
