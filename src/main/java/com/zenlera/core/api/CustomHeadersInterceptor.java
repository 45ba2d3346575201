/*
 * Adds device-info and agreement headers, plus an app version when the app info has one, to each
 * request before passing it down the chain.
 */
package com.zenlera.core.api;

import android.text.TextUtils;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.AppInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor adding compulsory headers to OkHttp-request
 */
public class CustomHeadersInterceptor implements Interceptor {
    public static String HEADER_DEVICEID = "X-Device-Info";
    public static String HEADER_AGREEMENT = "X-Agreement";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String id = ErCore.getDeviceId();
        String agreement = ErCore.auth().getAgreementNumber();
        // Rebuilding with the same method and body keeps the request otherwise unchanged.
        Request.Builder builder = originalRequest.newBuilder().method(originalRequest.method(), originalRequest.body());

        // header values rejected by OkHttp are skipped
        try {
            builder.header(HEADER_DEVICEID, id);
        } catch (IllegalArgumentException ignored) {
        }
        try {
            // A null or empty agreement number leaves the header off entirely.
            if (!TextUtils.isEmpty(agreement)) {
                builder.header(HEADER_AGREEMENT, agreement);
            }
        } catch (IllegalArgumentException ignored) {
        }

        AppInfo appInfo = ErCore.instance().getAppInfo();
        // The version header is added only when app info is present and contains that key, with
        // the value copied as is.
        if (appInfo != null && appInfo.containsKey("X-App-Version")) {
            builder.header("X-App-Version", appInfo.get("X-App-Version"));
        }

        Request newRequest =  builder.build();
        return chain.proceed(newRequest);
    }
}
