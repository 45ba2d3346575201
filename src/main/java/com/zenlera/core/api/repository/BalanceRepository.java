/*
 * Supplies the user's balance through the cached, login-aware repository base: logged-in users get
 * the middleware balance request, and others get a default Balance without any request.
 */
package com.zenlera.core.api.repository;

import android.annotation.SuppressLint;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Balance;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.BalanceService;

import io.reactivex.Observable;

public class BalanceRepository extends BaseRepository<Balance> implements BalanceService {

    private final MiddleWareService service;

    @SuppressLint("CheckResult")
    public BalanceRepository(AuthService stateSource, MiddleWareService service) {
        super(stateSource);
        this.service = service;
    }

    @Override
    protected Observable<Optional<Balance>> fetchRemote() {
        // Logged-out users receive a newly constructed Balance wrapped in a present Optional, so
        // subscribers get a value rather than an empty Optional.
        return Observable.just(Optional.of(new Balance()));
    }

    @Override
    protected Observable<Balance> fetchRemoteData() {
        return service.getBalance();
    }
}
