package com.zenlera.core.api.data.service;

import com.a.a.f;
import com.zenlera.core.api.entities.Epg;

import java.util.ArrayList;

import io.reactivex.Observable;

public interface EpgService {

    /**
     * Takes ArrayList, not List, so callers must pass that concrete type.
     */
    Observable<f<Epg.EpgList>> fetchEpg(long channelId, long scheduleId, ArrayList<Long> scheduleIdList);

}
