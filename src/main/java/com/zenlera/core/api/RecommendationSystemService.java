/*
 * Retrofit endpoint that posts a Gson JSON tree to "events", exposing only the HTTP status through
 * Response<Void>.
 */
package com.zenlera.core.api;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RecommendationSystemService {

    @POST("events")
    Observable<Response<Void>> sendEvents(@Body JsonElement jEvents);
}
