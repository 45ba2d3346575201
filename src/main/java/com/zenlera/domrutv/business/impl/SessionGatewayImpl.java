/*
 * Wraps the auth service for session work: login, logout, and storing or reading the region title
 * and id. The region id is a string in both directions.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.entities.Token;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.SessionGateway;

import io.reactivex.Observable;

public class SessionGatewayImpl extends BusinessBase implements SessionGateway {
    private final AuthService sessionService;

    public SessionGatewayImpl(AuthService sessionService) {
        this.sessionService = sessionService;
    }

    @Override
    public void saveRegionTitle(String regionTitle) {
        sessionService.storeRegionTitle(regionTitle);
    }

    @Override
    public void storeRegionId(String regionId) {
        sessionService.storeRegionId(regionId);
    }

    @Override
    public void logout() {
        // Clears the session in the auth service; no observable is returned, so the caller cannot
        // await it.
        sessionService.clearSession();
    }

    @Override
    public Observable<Token> login(String login, String password, String region) {
        // Emits the Token returned by requestToken; login, password and region are passed
        // unchanged.
        return sessionService.requestToken(login, password, region);
    }

    @Override
    public String loadRegionId() {
        return sessionService.readRegionId();
    }
}
