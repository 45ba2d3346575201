/*
 * Reloadable ShowcaseGroup source for recording state by channel and content type. The state can
 * be observed as a stream, read synchronously, or switched through a Completable, and the record
 * list can be observed too.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.model.state.FavoriteItem;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface RecordService extends ReloadableService<ShowcaseGroup> {

    Observable<Boolean> observeRecord(long channelId, ContentType contentType);

    Completable setRecord(long channelId, ContentType contentType, boolean enable);

    Boolean isRecording(long channelId, ContentType contentType);

    Observable<FavoriteItem> observeRecordList();

}
