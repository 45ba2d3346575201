/*
 * Decides whether a failed call is retried. HttpCoreException retries only for status 500 and
 * above. MwApiError retries unless it is one of four kinds: entitlement, PIN, route or slot
 * errors. Any other throwable, including plain I/O errors, is not retried.
 */
package com.zenlera.core.api;

import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.core.api.errors.InvalidRouteError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.errors.NoEntitlementError;
import com.zenlera.core.api.errors.NoSlotAvailableError;

import retrofit2.HttpCoreException;

public class ErrorRetryPolicy implements RetryPredicate {

    @Override
    public boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof HttpCoreException) {
            return isServerError((HttpCoreException) throwable);
        } else if (throwable instanceof  MwApiError) {
            return isRetryableApiError((MwApiError) throwable);
        } else {
            return false;
        }
    }

    private boolean isRetryableApiError(MwApiError apiError) {
        // instanceof also matches subclasses, so any subtype of these four is treated as
        // non-retryable too.
        return !(
            apiError instanceof NoEntitlementError ||
            apiError instanceof InvalidPinError ||
            apiError instanceof InvalidRouteError ||
            apiError instanceof NoSlotAvailableError
        );
    }

    private boolean isServerError(HttpCoreException httpCoreException) {
        // Example: 503 retries, while 404 or 429 do not.
        return httpCoreException.code() >= 500;
    }
}
