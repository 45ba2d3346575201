/*
 * Models an API error, wrapped by Errors, whose message() gives reason or else the private message
 * field.
 */
package com.zenlera.domrutv.api.entity;

import android.text.TextUtils;

public class Error {

    public static class Errors {
        public Error error;
    }

    public String reason;
    public String route;
    public String tag;

    private String message;

    // reason takes precedence over message when present
    public String message() {

        return !TextUtils.isEmpty(reason) ? reason : message;
    }

}
