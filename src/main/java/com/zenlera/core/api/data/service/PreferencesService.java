package com.zenlera.core.api.data.service;

import io.reactivex.Observable;

/**
 * Typed with Void, so get() carries no usable payload. isLoggedIn() answers synchronously.
 */
public interface PreferencesService extends ReloadableService<Void> {

    boolean isLoggedIn();

    Observable<String> observeUserName();

    Observable<String> observeFullName();

}
