package com.zenlera.core.api;

import com.zenlera.core.api.entities.PreviewObject;

import io.reactivex.p;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CdnMiddleWareService {
    @GET
    p<PreviewObject> requestPreviews(@Url String url);

    @GET
    p<ResponseBody> loadPreviews(@Url String url);
}
