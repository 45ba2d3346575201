/*
 * Attaches the current auth token as X-Auth-Token to each outgoing request, and without a token
 * lets only the device-token request through, failing all others before they reach the network.
 */
package com.zenlera.core.api;

import com.zenlera.core.ErCore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor adding authorization headers to OkHttp-request
 */
public class AuthProvidingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        String AUTH_TOKEN = ErCore.auth().getToken();
        if (AUTH_TOKEN != null && !AUTH_TOKEN.isEmpty()) {
            // header replaces any existing X-Auth-Token value rather than adding a second one.
            Request newRequest = originalRequest.newBuilder()
                    .header("X-Auth-Token", AUTH_TOKEN)
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            return chain.proceed(newRequest);
        } else {
            // The match is exact on the encoded path, so any other path, such as one with a
            // trailing slash, is rejected.
            if (originalRequest.url().encodedPath().equals("/token/device")) {
                // the token request itself goes out without a token
                return chain.proceed(originalRequest);
            }
            throw new IllegalStateException("Unauthorized request to "+originalRequest.url().toString());
        }

    }

}
