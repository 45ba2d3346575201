/*
 * Reloadable list of WatchEveryWhereStatus values with four calls, fetch, clearInProgress,
 * getStatusHistory and noop, each returning an Observable of WatchEveryWhereStatus.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.WatchEveryWhereStatus;

import java.util.List;

import io.reactivex.Observable;

public interface WatchEverywhereService extends ReloadableService<List<WatchEveryWhereStatus>> {

    Observable<WatchEveryWhereStatus> fetch();

    Observable<WatchEveryWhereStatus> clearInProgress();

    Observable<WatchEveryWhereStatus> getStatusHistory();

    Observable<WatchEveryWhereStatus> noop();

}
