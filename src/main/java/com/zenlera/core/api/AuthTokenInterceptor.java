/*
 * Adds the session token as an "X-Auth-Token" header when the token is non-null and non-empty.
 * Without a token, only a request whose encoded path is exactly "/token/device" goes through
 * unchanged. Any other request throws IllegalStateException, so it never reaches the network.
 */
package com.zenlera.core.api;

import com.zenlera.core.CoreClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthTokenInterceptor implements okhttp3.Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String token = CoreClient.getSessionManager().getToken();
        if (token != null && token.length() != 0) {
            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .header("X-Auth-Token", token)
                    .method(original.method(), original.body());

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }

        // Without a token only the device token endpoint may be called.
        String urlPath = original.url().encodedPath();
        String tokenEndpoint = "/token/device";
        // Exact comparison: a trailing slash or any prefix before "/token/device" does not match.
        if (urlPath.equals(tokenEndpoint)) {
            return chain.proceed(original);
        } else {
            throw new IllegalStateException("Unauthorized request to " + original.url().toString());
        }
    }
}
