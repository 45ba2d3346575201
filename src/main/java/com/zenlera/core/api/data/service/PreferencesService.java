package com.zenlera.core.api.data.service;

import io.reactivex.Observable;

/**
 * Typed with Void, so get() carries no usable payload. fetch() answers synchronously.
 */
public interface PreferencesService extends ReloadableService<Void> {

    boolean fetch();

    Observable<String> clearInProgress();

    Observable<String> noop();

}
