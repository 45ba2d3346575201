/*
 * Declares channel availability checks, a channel list load and a device sync; every call except
 * loadChannels is keyed by channel id and content type.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;

import java.util.List;

public interface ClientGateway {
    /**
     * Returns a boxed Boolean, so the type admits null.
     */
    Boolean isAvailableNow(long channelId, ContentType contentType);

    /**
     * Same arguments as isAvailableNow, but the answer comes through io.reactivex.Observable.
     */
    io.reactivex.Observable<Boolean> isAvailable(long channelId, ContentType contentType);

    io.reactivex.Observable<List<Showcase2>> loadChannels();

    /**
     * The Completable carries no value, only completion or an error.
     */
    io.reactivex.Completable syncDevice(long channelId, ContentType contentType, boolean isProlonged);
}
