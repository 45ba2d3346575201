package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.PreferencesService;

import io.reactivex.Observable;

/**
 * This repository holds no data of its own. Its network fetch always emits Optional.empty(), and the other
 * methods delegate to stateSource.
 */
public class DeviceStateRepository extends CachedRepository<Void> implements PreferencesService {

    private final AuthService stateSource;

    public DeviceStateRepository(AuthService stateSource) {
        this.stateSource = stateSource;
    }

    @Override
    protected Observable<Optional<Void>> fetchFromNetwork() {
        return Observable.just(Optional.empty());
    }

    @Override
    public synchronized boolean isLoggedIn() {
        return stateSource.isLoggedIn();
    }

    @Override
    public Observable<String> observeFullName() {
        return stateSource.observeFullName();
    }

    @Override
    public Observable<String> observeUserName() {
        return stateSource.observeUserName();
    }
}
