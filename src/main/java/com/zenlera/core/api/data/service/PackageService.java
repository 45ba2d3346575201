/*
 * Reloadable package list source that also fetches a single Package by channel id.
 */
package com.zenlera.core.api.data.service;

import io.reactivex.Observable;

public interface PackageService extends ReloadableService<com.zenlera.core.api.entities.Package.PackageList> {

    Observable<com.zenlera.core.api.entities.Package> fetchPackage(long channelId);

}
