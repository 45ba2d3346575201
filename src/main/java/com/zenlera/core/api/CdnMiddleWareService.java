/*
 * Declares Retrofit GET calls that take a full URL from the caller. One parses the response into a
 * PreviewObject, and the other returns the raw body for the caller to read and close.
 */
package com.zenlera.core.api;

import com.zenlera.core.api.entities.PreviewObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CdnMiddleWareService {
    @GET
    Observable<PreviewObject> requestPreviews(@Url String url);

    @GET
    Observable<ResponseBody> loadPreviews(@Url String url);
}
