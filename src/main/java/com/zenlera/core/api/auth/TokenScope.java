/*
 * Enumerates the token scopes NONE, DEVICE and USER, in that order.
 */
package com.zenlera.core.api.auth;

public enum TokenScope {
    NONE,
    DEVICE,
    USER;
}
