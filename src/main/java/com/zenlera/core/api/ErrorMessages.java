/*
 * Fixed-size list of server error message texts; add or remove throws
 * UnsupportedOperationException.
 */
package com.zenlera.core.api;

import java.util.Arrays;
import java.util.List;

public class ErrorMessages {
    public static final List<String> messages = Arrays.asList(
        "invalid principal extid",
        "invalid device_id",
        "subscriber does not exists",
        "ddos protection"
    );
}
