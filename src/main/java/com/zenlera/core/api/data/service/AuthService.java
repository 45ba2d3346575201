/*
 * Covers login by credentials, streams for session, profile, account and names, storage of the
 * region id and title, and synchronous checks for login and first run. requestToken delivers its
 * Token through an Observable.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.entities.Token;

import io.reactivex.Observable;

public interface AuthService {


    Observable<Token> requestToken(String login, String password, String region);

    Observable<TokenScope> observeSession();

    Observable<String> observeFullName();

    void clearSession();

    void storeRegionId(String regionId);

    void storeRegionTitle(String regionTitle);

    String readRegionId();

    String readAgreementNumber();

    boolean isLoggedIn();

    Observable<TokenScope> observeProfile();

    Observable<TokenScope> observeAccount();

    Observable<String> observeUserName();

    boolean isFirstRun();

}
