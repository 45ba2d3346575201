/*
 * Supplies the catch-up status through the login-aware repository base: logged-in users get the
 * status field of the middleware response, and others get a default CatchupStatus.
 */
package com.zenlera.core.api.repository;

import android.annotation.SuppressLint;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.CatchupStatus;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatchupService;
import com.zenlera.core.api.data.service.PurchaseService;

import io.reactivex.Observable;

public class CatchupStatusRepository extends BaseRepository<CatchupStatus> implements CatchupService {

    private final MiddleWareService service;
    private final PurchaseService catchupStore;

    @SuppressLint("CheckResult")
    public CatchupStatusRepository(AuthService stateSource, PurchaseService catchupStore,
                                   MiddleWareService service) {
        super(stateSource);
        this.service = service;
        this.catchupStore = catchupStore;
    }

    @Override
    protected Observable<Optional<CatchupStatus>> fetchRemote() {
        // Logged-out users receive a present Optional holding a default-constructed status, so no
        // request is made on that path.
        return Observable.just(Optional.of(new CatchupStatus()));
    }

    @Override
    protected Observable<CatchupStatus> fetchRemoteData() {
        // Only the status field of the response is emitted and cached.
        return service.getCatchupStatus().map(result -> result.status);
    }
}
