/*
 * Declares a synchronous device id read, an asynchronous user id load and a feedback submission.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Result;

public interface ProfileGateway {

    String loadDeviceId();

    io.reactivex.Observable<String> loadUserId();

    io.reactivex.Observable<Result> sendFeedback(int message, Double rating, Long titlePlayId, Long groupId, String comment);
}
