/*
 * Declares one Retrofit call that POSTs the given text as the single form field events to the
 * device logging route and parses the reply into a Result.
 */
package com.zenlera.core.api;

import com.zenlera.core.api.entities.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ElasticSearchService {
    @POST("logging/device/events")
    @FormUrlEncoded
    Observable<Result> requestLoggingEvents(@Field("events") String jsonList);
}
