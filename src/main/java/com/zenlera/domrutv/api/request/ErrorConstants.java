/*
 * The exact strings the server puts in its JSON error object, which RequestUtils.parseServerError
 * compares with equals, so each must match the server's text character for character.
 * SCHEDULE_CONFLICT, REASON_MULTISCREEN_NOT_ACTIVE and CATCHUP_IS_NOT_ACTIVE are matched against
 * the "reason" field. The others are matched against "message".
 */
package com.zenlera.domrutv.api.request;

public class ErrorConstants {
    public static final String TOKEN_MISSING = "token missing";
    public static final String INVALID_PIN = "invalid pin";
    public static final String INVALID_CREDENTIALS = "invalid credentials";
    public static final String INVALID_ROUTE = "invalid route";
    public static final String NO_SLOT_AVAILABLE = "no slots available";
    public static final String SUBSCRIBER_IS_NOT_ELIGIBLE = "subscriber is not eligible";
    public static final String MISSING_ARGUMENT = "missing argument";
    public static final String NO_ENTITLEMENT = "no entitlement";
    public static final String UNKNOWN_EXCEPTION = "unknown exception";
    public static final String INVALID_TOKEN = "invalid token";
    /**
     * The constant's name differs from its text. The text "notification already set" is what gets
     * matched, and it yields NotificationAlreadySetError.
     */
    public static final String REMINDER_ALREADY_SET = "notification already set";
    public static final String INVALID_RDVR_REQUEST = "invalid rdvr request";
    public static final String SCHEDULE_CONFLICT = "schedule conflict";
    public static final String REASON_MULTISCREEN_NOT_ACTIVE = "multiscreen is not active";
    public static final String CATCHUP_IS_NOT_ACTIVE = "catchup is not active";
    public static final String ER_BILLING_EXCEPTION = "er billing exception";

}
