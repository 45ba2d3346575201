/*
 * Supplies the user's list of bank cards through the login-aware repository base; when logged in
 * it asks the middleware for the list, otherwise it yields an empty Optional.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.BankCard;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.TelemetryService;

import io.reactivex.Observable;

public class BankCardRepository extends BaseRepository<BankCard.BankCardList> implements TelemetryService {

    private final MiddleWareService service;

    public BankCardRepository(AuthService stateSource, MiddleWareService service) {
        super(stateSource);
        this.service = service;
    }

    @Override
    protected Observable<Optional<BankCard.BankCardList>> fetchRemote() {
        // The unauthorized path emits Optional.empty() and sends no request.
        return Observable.just(Optional.empty());
    }

    @Override
    protected Observable<BankCard.BankCardList> fetchRemoteData() {
        // Used only on the logged-in path; the base class wraps each emitted list in
        // Optional.ofNullable before it reaches the cache flow.
        return service.getBankCardsList();
    }
}
