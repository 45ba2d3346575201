/*
 * Adds client-identifying headers to every request. These are the device id, the agreement number
 * when one is stored, a fixed "View" header, and "X-App-Version" taken from AppInfo when present.
 * A header value that OkHttp rejects is skipped, and the request goes on without it.
 */
package com.zenlera.core.api;

import android.text.TextUtils;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.AppInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements okhttp3.Interceptor {

    /**
     * Public and non-final, so other code can read these names or reassign them.
     */
    public static String DEVICE_INFO_HEADER = "X-Device-Info";
    public static String AGREEMENT_HEADER = "X-Agreement";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String deviceId = CoreClient.getDeviceId();
        String agreement = CoreClient.getSessionManager().readAgreementNumber();

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder()
                .method(original.method(), original.body());

        try {
            // OkHttp throws IllegalArgumentException for characters a header value can't hold; the
            // catch sends the request without this header instead of failing it.
            requestBuilder.header(DEVICE_INFO_HEADER, deviceId);
        } catch (IllegalArgumentException ignored) {
        }

        try {
            // The agreement header is sent only when readAgreementNumber() returns a non-empty value.
            if(!TextUtils.isEmpty(agreement)) {
                requestBuilder.header(AGREEMENT_HEADER, agreement);
            }
        } catch (IllegalArgumentException ignored) {
        }

        // header() replaces, so any "View" value set earlier in the chain is overwritten.
        requestBuilder.header("View", "stb3");
        AppInfo appInfo = CoreClient.getInstance().getAppInfo();
        // A missing AppInfo or key just leaves the header out.
        if (appInfo != null && appInfo.containsKey("X-App-Version")) {
            requestBuilder.header("X-App-Version", appInfo.get("X-App-Version"));
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
