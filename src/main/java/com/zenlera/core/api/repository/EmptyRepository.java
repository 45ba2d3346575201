/*
 * Cached repository with no payload: its network fetch emits one empty Optional without contacting
 * the service, which meets the config service contract with nothing to load.
 */
package com.zenlera.core.api.repository;

import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.data.service.ConfigService;

import io.reactivex.Observable;

public class EmptyRepository extends CachedRepository<Void> implements ConfigService {

    private final MiddleWareService service;

    public EmptyRepository(MiddleWareService service) {
        this.service = service;
    }

    @Override
    protected Observable<com.annimon.stream.Optional<Void>> fetchFromNetwork() {
        return Observable.just(com.annimon.stream.Optional.empty());
    }

}
