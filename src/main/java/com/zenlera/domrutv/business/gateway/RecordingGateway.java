/*
 * Declares two recording loads by a long item id, one of which also takes a content type.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.models.ContentType;

public interface RecordingGateway {

    io.reactivex.Observable<ContentBase> loadRecordingsFor(ContentType contentType, long recItemId);

    io.reactivex.Observable<ContentBase> loadRecordings(long recItemId);

}
