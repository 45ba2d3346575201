/*
 * Outcome of a checker: failure, cancellation, a pending user decision, or success reached
 * automatically or by the user.
 */
package com.zenlera.core.check;

public enum CheckStatus {
    FAIL,
    CANCEL,
    NEED_USER_DECISION,
    AUTO_SUCCESS,
    USER_SUCCESS
}
