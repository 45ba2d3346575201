/*
 * Static helpers behind GsonRequest. One builds the cache entry from a query's ttl. One maps the
 * server's JSON error object to a BaseServerError subclass by its "message" and, for two messages,
 * its "reason". One reduces any VolleyError to a numeric code for callers. No state is kept, so
 * the helpers can be called in any order.
 */
package com.zenlera.domrutv.api.request;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zenlera.domrutv.api.request.errors.BaseServerError;
import com.zenlera.domrutv.api.request.errors.CatchupNotActiveError;
import com.zenlera.domrutv.api.request.errors.ErBillingExceptionError;
import com.zenlera.domrutv.api.request.errors.InvalidCredentialsError;
import com.zenlera.domrutv.api.request.errors.InvalidPinError;
import com.zenlera.domrutv.api.request.errors.InvalidRouteError;
import com.zenlera.domrutv.api.request.errors.InvalidTokenError;
import com.zenlera.domrutv.api.request.errors.MissingArgumentError;
import com.zenlera.domrutv.api.request.errors.MultiscreenNotActiveError;
import com.zenlera.domrutv.api.request.errors.NoEntitlementError;
import com.zenlera.domrutv.api.request.errors.NoSlotAvailableError;
import com.zenlera.domrutv.api.request.errors.NotificationAlreadySetError;
import com.zenlera.domrutv.api.request.errors.RDVRScheduleConflictError;
import com.zenlera.domrutv.api.request.errors.TokenMissingError;
import com.zenlera.domrutv.api.request.errors.UnknownServerError;
import com.zenlera.domrutv.api.request.errors.WrongEligibleError;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtils {

    /**
     * Builds a cache entry whose expiry comes from the query's ttl rather than the server. It
     * starts from the parsed headers, then sets both soft and hard ttl to now plus ttlPerSecond
     * seconds. For example, 300 gives an entry that expires five minutes from now. A ttl of 0
     * returns null, so nothing is cached.
     */
    public static Cache.Entry createEntry(NetworkResponse response, int ttlPerSecond) {
        Cache.Entry entry;
        if (ttlPerSecond == 0) {
            entry = null;
        } else {
            entry = HttpHeaderParser.parseCacheHeaders(response);
            // The 1000L makes the multiplication long, so a large ttl does not overflow int.
            entry.softTtl = System.currentTimeMillis() + ttlPerSecond * 1000L;
            entry.ttl = entry.softTtl;
        }
        return entry;
    }

    /**
     * Comparison is exact and case-sensitive. Anything not matched, including a missing "message",
     * ends in a plain BaseServerError.
     */
    public static VolleyError parseServerError(JSONObject serverError) {
        try {
            String message = serverError.getString("message");
            if (message.equals(ErrorConstants.INVALID_PIN)) {
                return new InvalidPinError(serverError);
            } else if (message.equals(ErrorConstants.TOKEN_MISSING)) {
                return new TokenMissingError(serverError);
            } else if (message.equals(ErrorConstants.REMINDER_ALREADY_SET)) {
                return new NotificationAlreadySetError(serverError);
            } else if (message.equals(ErrorConstants.INVALID_RDVR_REQUEST)) {
                // Any other reason for an invalid rdvr request falls through to BaseServerError.
                if (serverError.getString("reason").equals(ErrorConstants.SCHEDULE_CONFLICT)) {
                    return new RDVRScheduleConflictError(serverError);
                }
            } else if (message.equals(ErrorConstants.NO_ENTITLEMENT)) {
                // For example, "no entitlement" with reason "catchup is not active" yields
                // CatchupNotActiveError. An unrecognised reason yields NoEntitlementError. A
                // missing reason throws here and yields BaseServerError.
                final String reason = serverError.getString("reason");
                if (reason.equals(ErrorConstants.REASON_MULTISCREEN_NOT_ACTIVE)) {
                    return new MultiscreenNotActiveError(serverError);
                } else if (reason.equals(ErrorConstants.CATCHUP_IS_NOT_ACTIVE)) {
                    return new CatchupNotActiveError(serverError);
                } else {
                    return new NoEntitlementError(serverError);
                }
            } else if (message.equals(ErrorConstants.MISSING_ARGUMENT)) {
                return new MissingArgumentError(serverError);
            } else if (message.equals(ErrorConstants.INVALID_CREDENTIALS)) {
                return new InvalidCredentialsError(serverError);
            } else if (message.equals(ErrorConstants.INVALID_ROUTE)) {
                return new InvalidRouteError(serverError);
            } else if (message.equals(ErrorConstants.NO_SLOT_AVAILABLE)) {
                return new NoSlotAvailableError(serverError);
            } else if (message.equals(ErrorConstants.SUBSCRIBER_IS_NOT_ELIGIBLE)) {
                return new WrongEligibleError(serverError);
            } else if (message.equals(ErrorConstants.UNKNOWN_EXCEPTION)) {
                return new UnknownServerError(serverError);
            } else if (message.equals(ErrorConstants.INVALID_TOKEN)) {
                return new InvalidTokenError(serverError);
            } else if (message.equals(ErrorConstants.ER_BILLING_EXCEPTION)) {
                return new ErBillingExceptionError(serverError);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new BaseServerError(serverError);
    }

    /**
     * Only NoConnectionError and InvalidPinError get their own codes. Every other error, including
     * the other typed server errors, gets 5000.
     */
    public static int errorCode(VolleyError error) {
        int code = 5000;
        if (error instanceof NoConnectionError) {
            code = 5002;
        } else if (error instanceof InvalidPinError) {
            code = 5003;
        }
        return code;
    }
}
