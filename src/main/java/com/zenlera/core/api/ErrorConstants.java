/*
 * String constants naming error conditions: missing arguments, billing failures, invalid PINs,
 * multiscreen and catchup state, entitlement, slot availability, credentials, token problems,
 * subscriber eligibility and routing. Each value is a fixed lowercase phrase with spaces, so any
 * comparison against it depends on the exact text, such as the plural "slots".
 */
package com.zenlera.core.api;

public class ErrorConstants {

    public static final String MISSING_ARGUMENT = "missing argument";
    public static final String UNKNOWN_EXCEPTION = "unknown exception";
    public static final String ER_BILLING_EXCEPTION = "er billing exception";
    public static final String INVALID_PIN = "invalid pin";
    public static final String REASON_MULTISCREEN_ALREADY_ACTIVE = "multiscreen already active";
    public static final String REASON_MULTISCREEN_NOT_ACTIVE = "multiscreen is not active";
    public static final String CATCHUP_IS_NOT_ACTIVE = "catchup is not active";
    public static final String NO_ENTITLEMENT = "no entitlement";
    public static final String NO_SLOT_AVAILABLE = "no slots available";
    public static final String INVALID_CREDENTIALS = "invalid credentials";
    public static final String TOKEN_MISSING = "token missing";
    public static final String TOKEN_INVALID = "invalid token";
    public static final String TOKEN_EXPIRED = "token expired";
    public static final String SUBSCRIBER_IS_NOT_ELIGIBLE = "subscriber is not eligible";
    public static final String INVALID_ROUTE = "invalid route";
}
