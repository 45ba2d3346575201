/*
 * Rewrites the "adult" query parameter on outgoing OkHttp requests whose URL contains "/api/v3/",
 * and passes every other request through untouched. The session manager's isFirstRun() picks the
 * branch. When it returns false, fallbackMode is applied unconditionally. When it returns true,
 * filterMode is applied only if the request carries no adult parameter yet; otherwise the request
 * is left as is. Each mode maps to a parameter value built from AgeAudience, or to removing the
 * parameter entirely.
 */
package com.zenlera.core.api;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.AdultFilterMode;
import com.zenlera.core.api.models.AgeAudience;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AdultFilterInterceptor implements Interceptor {

    /**
     * Mode used when isFirstRun() is true and the caller set no adult parameter.
     */
    private final AdultFilterMode filterMode;
    /**
     * Mode used whenever isFirstRun() is false, even over an adult value the caller already set.
     */
    private final AdultFilterMode fallbackMode;

    public AdultFilterInterceptor(
            AdultFilterMode filterMode,
            AdultFilterMode fallbackMode
    ) {
        this.filterMode = filterMode;
        this.fallbackMode = fallbackMode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (isApiV3Request(request)) {
            Request updatedRequest = applyAdultFilter(request);
            return chain.proceed(updatedRequest);
        } else {
            return chain.proceed(request);
        }
    }

    private boolean isApiV3Request(Request request) {
        // Plain substring test on the whole URL string, so a match in the query part also counts.
        return request.url().toString().contains("/api/v3/");
    }

    private Request applyAdultFilter(Request request) {
        // Example: with isFirstRun() false and fallbackMode BACKEND_LOGIC, any adult parameter the
        // caller passed is stripped.
        if (!isAdultFilterEnabled()) {
            return withAdultParam(request, fallbackMode);
        } else if (!hasQueryParameter(request, "adult")) {
            return withAdultParam(request, filterMode);
        }

        // A caller-supplied adult value wins only on this path.
        return request;
    }

    private boolean isAdultFilterEnabled() {
        // Reads session state on every request, so a change takes effect on the next call without
        // rebuilding the client.
        return CoreClient.getSessionManager().isFirstRun();
    }

    private boolean hasQueryParameter(Request request, String paramName) {
        // A parameter written as "adult=" yields an empty string, not null, so it counts as
        // present.
        return request.url().queryParameter(paramName) != null;
    }

    private Request withAdultParam(Request request, AdultFilterMode filterMode) {
        // A null value means the parameter must be absent rather than set to some value.
        String value = adultParamValue(filterMode);
        if (value != null) {
            return withQueryParameter(request, "adult", value);
        } else {
            return withoutQueryParameter(request, "adult");
        }
    }

    private String adultParamValue(AdultFilterMode adultMode) {
        // A null mode makes the switch throw NullPointerException; an enum constant with no case
        // reaches the IllegalStateException below.
        switch (adultMode) {
            case BACKEND_LOGIC:
                return null;
            case ALLOW_ADULT:
                return AgeAudience.ADULT.toString();
            case ALLOW_NOT_ADULT:
                return AgeAudience.NOT_ADULT.toString();
            case ALLOW_ALL:
                // Joins the toString() of both audiences with a comma into a single parameter
                // value.
                return AgeAudience.ADULT + "," + AgeAudience.NOT_ADULT;
            default:
                throw new IllegalStateException("Unsupported adult mode type!");
        }
    }

    private Request withQueryParameter(Request request, String paramName, String paramValue) {
        // setQueryParameter replaces, so any existing adult values are dropped and only this one
        // remains.
        HttpUrl newUrl = request.url()
                .newBuilder()
                .setQueryParameter(paramName, paramValue)
                .build();
        return request.newBuilder()
                .url(newUrl)
                .build();
    }

    /**
     * Removes every occurrence of the parameter, not just the first.
     */
    private Request withoutQueryParameter(Request request, String paramName) {
        HttpUrl newUrl = request.url()
                .newBuilder()
                .removeAllQueryParameters(paramName)
                .build();
        return request.newBuilder()
                .url(newUrl)
                .build();
    }
}
