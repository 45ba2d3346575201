/*
 * Turns the server's device-binding error text into one of a fixed set of reason strings.
 * getErrorReason reads the message of the inherited error and returns the matching constant, so
 * callers compare against these values rather than raw server text.
 */
package com.zenlera.core.api.entities;

import com.zenlera.core.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BindDeviceResult extends Result {

    private static final String ERROR_DEVICE_NOT_FOUND = "device not found";
    private static final String ERROR_SUBSCRIBER_NOT_FOUND = "subscriber not found";
    private static final String ERROR_NO_SLOTS_MOBILE = "no slots available, activate everywhere watch mobile service";
    private static final String ERROR_NO_SLOTS_STANDART = "no slots available, activate everywhere watch standard service";
    private static final String ERROR_NO_SLOTS_PLUS = "no slots available, activate everywhere watch plus service";
    private static final String ERROR_NO_SLOTS_MOBISMART = "no slots available, activate everywhere watch standard service and mobismart";
    private static final String ERROR_UNKNOWN_SERVICE_ID = "unknown everywhere watch services id";
    private static final String ERROR_NO_SLOTS_RECONNECT = "no slots available, reconnect device";
    private static final String ERROR_UNKNOWN = "unknown error";

    /**
     * Marks strings drawn from the reason constants; with SOURCE retention it is dropped at
     * compile time and checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorReason {}

    @ErrorReason
    public String getErrorReason(){
        // A missing error or empty message gives "unknown error"; past this point error is
        // non-null.
        if (error == null || StringUtils.isEmpty(error.message)){
            return ERROR_UNKNOWN;
        }
        // Only an exact, case-sensitive match with one of the eight known messages comes back as
        // that message; any other text, including a change of spacing, falls to "unknown error".
        switch (error.message){
            case ERROR_SUBSCRIBER_NOT_FOUND:
                return ERROR_SUBSCRIBER_NOT_FOUND;
            case ERROR_DEVICE_NOT_FOUND:
                return ERROR_DEVICE_NOT_FOUND;
            case ERROR_NO_SLOTS_MOBILE:
                return ERROR_NO_SLOTS_MOBILE;
            case ERROR_NO_SLOTS_STANDART:
                return ERROR_NO_SLOTS_STANDART;
            case ERROR_NO_SLOTS_PLUS:
                return ERROR_NO_SLOTS_PLUS;
            case ERROR_NO_SLOTS_MOBISMART:
                return ERROR_NO_SLOTS_MOBISMART;
            case ERROR_UNKNOWN_SERVICE_ID:
                return ERROR_UNKNOWN_SERVICE_ID;
            case ERROR_NO_SLOTS_RECONNECT:
                return ERROR_NO_SLOTS_RECONNECT;
            default:
                return ERROR_UNKNOWN;
        }
    }
}
