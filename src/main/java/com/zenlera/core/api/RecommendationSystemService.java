package com.zenlera.core.api;

import com.google.gson.l;

import io.reactivex.p;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the given JSON tree as is, so its shape is set entirely by the caller. Only the HTTP
 * status comes back.
 */
public interface RecommendationSystemService {

    @POST("events")
    p<Response<Void>> sendEvents(@Body l jEvents);
}
