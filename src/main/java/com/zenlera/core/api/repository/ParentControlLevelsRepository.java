/*
 * Provides parental-control age levels through the observing repository base. The initial remote
 * value is an empty Optional, while the real level list is loaded from the middleware service by
 * fetchRemoteData, and getDataClass supplies the type token the base works with.
 */
package com.zenlera.core.api.repository;

import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.ParentControlLevels;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlLevelsService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;

public class ParentControlLevelsRepository extends ObservingRepository<ParentControlLevels> implements ParentControlLevelsService {

    /**
     * Middleware client, used in this class only by fetchRemoteData.
     */
    private MiddleWareService service;

    public ParentControlLevelsRepository(AuthService authService,
                                         Storage storage,
                                         MiddleWareService service) {
        super(authService, storage);
        this.service = service;
    }

    /**
     * fetchRemote makes no network request. Server data comes only from fetchRemoteData().
     */
    @Override
    protected Observable<com.annimon.stream.Optional<ParentControlLevels>> fetchRemote() {
        return Observable.just(com.annimon.stream.Optional.empty());
    }

    @Override
    protected Observable<ParentControlLevels> fetchRemoteData() {
        return service.getPcLevels();
    }

    @Override
    protected Class<ParentControlLevels> getDataClass() {
        return ParentControlLevels.class;
    }
}
