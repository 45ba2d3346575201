/*
 * Result of a device unbind request. It reduces the server error message to one of a few known
 * reason strings.
 */
package com.zenlera.core.api.entities;

import com.zenlera.core.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UnbindDeviceResult extends Result {

  private static final String ERROR_DEVICE_NOT_FOUND = "device not found";
  private static final String ERROR_SUBSCRIBER_NOT_FOUND = "subscriber not found";
  private static final String ERROR_BILLING_EXCEPTION = "device can not be unbound";
  private static final String ERROR_UNKNOWN = "unknown error";

  /**
   * A marker annotation kept only in source; it lists no allowed values itself.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ErrorReason {
  }

  @ErrorReason
  public String getErrorReason() {
    // A known message is returned as it came. A null error, an empty message or any other text all
    // give "unknown error", so callers can compare against a fixed set.
    if (error != null && !StringUtils.isEmpty(error.message)) {
      switch (error.message) {
        case ERROR_BILLING_EXCEPTION:
          return ERROR_BILLING_EXCEPTION;
        case ERROR_DEVICE_NOT_FOUND:
          return ERROR_DEVICE_NOT_FOUND;
        case ERROR_SUBSCRIBER_NOT_FOUND:
          return ERROR_SUBSCRIBER_NOT_FOUND;
        default:
          return ERROR_UNKNOWN;
      }
    }

    return ERROR_UNKNOWN;
  }
}
