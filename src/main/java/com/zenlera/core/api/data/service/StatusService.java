/*
 * Fetches status data by URN, either as a ShowcaseGroup, or as a Showcase2 when given a query and
 * page request, each wrapped in Optional.
 */
package com.zenlera.core.api.data.service;

import com.annimon.stream.Optional;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.PageRequest;

import io.reactivex.Observable;

public interface StatusService {

    Observable<Optional<ShowcaseGroup>> fetchStatus(String urn);

    Observable<Optional<Showcase2>> fetchStatusWithQuality(String urn, String query, PageRequest pageRequest);

}
