/*
 * Turns a server ApiError into a typed MwApiError subclass so callers and ErrorRetryPolicy can
 * branch on its type. fromResponse collects the URL, HTTP method and query parameters from the raw
 * OkHttp request behind a Retrofit response, then hands them with the error to fromApiError.
 * fromApiError matches the message text before its first "(" against known phrases,
 * case-insensitively, and for "no entitlement" refines further by the error's reason. Anything
 * unmatched becomes a plain MwApiError.
 */
package com.zenlera.core.api;

import com.zenlera.core.api.entities.ApiError;
import com.zenlera.core.api.errors.CatchupNotActiveError;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.core.api.errors.InsufficientBalanceError;
import com.zenlera.core.api.errors.InvalidCredentialsError;
import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.core.api.errors.InvalidRouteError;
import com.zenlera.core.api.errors.InvalidTokenError;
import com.zenlera.core.api.errors.MissingArgumentError;
import com.zenlera.core.api.errors.MultiscreenNotActiveError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.errors.NoEntitlementError;
import com.zenlera.core.api.errors.NoSlotAvailableError;
import com.zenlera.core.api.errors.TokenExpiredError;
import com.zenlera.core.api.errors.TokenMissingError;
import com.zenlera.core.api.errors.UnknownServerError;
import com.zenlera.core.api.errors.WrongEligibleError;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Request;

import retrofit2.Response;

public class MwApiErrorFactory {
    public static MwApiError fromApiError(
        String url,
        String method,
        HashMap<String, String> args,
        ApiError apiError
    ) {
        // Example: "Invalid PIN (attempt 2)" becomes "Invalid PIN", which matches "invalid pin". A
        // message with no "(" is used whole. A message starting with "(" yields "" and falls to
        // the generic error. A null message throws NullPointerException.
        String message = apiError.getMessage().split("\\(")[0].trim();
        if ("invalid pin".equalsIgnoreCase(message)) {
            return new InvalidPinError(url, method, args, apiError);
        } else if ("token missing".equalsIgnoreCase(message)) {
            return new TokenMissingError(url, method, args, apiError);
        } else if ("token expired".equalsIgnoreCase(message)) {
            return new TokenExpiredError(url, method, args, apiError);
        } else if ("no entitlement".equalsIgnoreCase(message)) {
            // A null reason fails every equalsIgnoreCase test and lands on NoEntitlementError.
            String reason = apiError.getReason();
            if ("multiscreen is not active".equalsIgnoreCase(reason)) {
                return new MultiscreenNotActiveError(url, method, args, apiError);
            } else if ("catchup is not active".equalsIgnoreCase(reason)) {
                return new CatchupNotActiveError(url, method, args, apiError);
            } else {
                return new NoEntitlementError(url, method, args, apiError);
            }
        } else if ("missing argument".equalsIgnoreCase(message)) {
            return new MissingArgumentError(url, method, args, apiError);
        } else if ("invalid credentials".equalsIgnoreCase(message)) {
            return new InvalidCredentialsError(url, method, args, apiError);
        } else if ("invalid route".equalsIgnoreCase(message)) {
            return new InvalidRouteError(url, method, args, apiError);
        } else if ("no slots available".equalsIgnoreCase(message)) {
            return new NoSlotAvailableError(url, method, args, apiError);
        } else if ("subscriber is not eligible".equalsIgnoreCase(message)) {
            return new WrongEligibleError(url, method, args, apiError);
        } else if ("unknown exception".equalsIgnoreCase(message)) {
            return new UnknownServerError(url, method, args, apiError);
        } else if ("invalid token".equalsIgnoreCase(message) ||
                "no valid token".equalsIgnoreCase(message) ||
                "bad token".equalsIgnoreCase(message) ||
                "no valid data in token".equalsIgnoreCase(message)) {
            return new InvalidTokenError(url, method, args, apiError);
        } else if ("er billing exception".equalsIgnoreCase(message)) {
            return new ErBillingExceptionError(url, method, args, apiError);
        } else if ("multiscreen is not active".equalsIgnoreCase(message)) {
            return new MultiscreenNotActiveError(url, method, args, apiError);
        } else if ("insufficient balance".equalsIgnoreCase(message)) {
            return new InsufficientBalanceError(url, method, args, apiError);
        } else {
            // Fallback keeps the raw ApiError, so unknown messages still surface; ErrorRetryPolicy
            // treats them as retryable.
            return new MwApiError(url, method, args, apiError);
        }
    }

    public static <R> MwApiError fromResponse(Response<R> response, ApiError apiError) {
        // Uses the request that actually went out, so URL and parameters include whatever the
        // interceptors added or removed.
        Request request = response.raw().request();
        String url = request.url().toString();
        String method = request.method();
        Set<String> argNames = request.url().queryParameterNames();
        HashMap<String, String> args = new HashMap<>(argNames.size());
        for (String key : argNames) {
            // queryParameter returns only the first value of a repeated name, and null for a name
            // given without "=".
            args.put(key, request.url().queryParameter(key));
        }
        return fromApiError(url, method, args, apiError);
    }
}
