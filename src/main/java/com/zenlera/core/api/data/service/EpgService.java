/*
 * Fetches EPG data for a start-to-end window and a list of EPG ids.
 */
package com.zenlera.core.api.data.service;

import com.annimon.stream.Optional;
import com.zenlera.core.api.entities.Epg;

import java.util.ArrayList;

import io.reactivex.Observable;

public interface EpgService {

    Observable<Optional<Epg.EpgList>> fetchEpg(long start, long end, ArrayList<Long> epgIds);

}
