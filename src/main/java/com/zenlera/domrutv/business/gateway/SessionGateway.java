package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Token;

public interface SessionGateway {

    void saveRegionTitle(String regionTitle);

    String loadRegionId();

    void storeRegionId(String regionId);

    /**
     * The region is a required argument alongside the credentials.
     */
    io.reactivex.Observable<Token> login(String login, String password, String region);

    void logout();
}
