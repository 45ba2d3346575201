/*
 * Reloadable MultiscreenStatus source whose fetchMultiscreenStatus emits a Result rather than a
 * status object.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;

import io.reactivex.Observable;

public interface MultiscreenService extends ReloadableService<MultiscreenStatus> {

    Observable<Result> fetchMultiscreenStatus();

}
