/*
 * Holds an API error body mapped by Gson, including user-facing texts and an optional nested
 * billing exception. The accessors and toString read the billing exception only when it is
 * present.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

public class Error {
    @SerializedName("header_ui")
    public String uiTitle;

    @SerializedName("message_rus")
    public String uiMessage;

    @SerializedName("code_ui")
    public String uiCode;

    @SerializedName("message")
    public String message;

    @SerializedName("tag")
    public String tag;

    @SerializedName("reason")
    public String reason;

    @SerializedName("route")
    public String route;

    @SerializedName("exception")
    public BillingException exception;

    /**
     * Returns a new Error that holds only message and tag; the UI texts, reason, route and billing
     * exception are dropped.
     */
    public Error clearForSerialization() {
        Error e = new Error();
        e.message = this.message;
        e.tag = this.tag;

        return e;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Returns null when there is no billing exception.
     */
    public String getBillingMessage() {
        return (this.exception != null) ? this.exception.message : null;
    }

    public String getReason() {
        return this.reason;
    }

    @Override
    public String toString() {
        // Produces "message: billing message tag: tag", or "message tag: tag" without an
        // exception; null fields print as "null".
        String text = message + ((this.exception != null) ? ": " + this.exception.message : "");
        return text + " tag: " + tag;
    }

    public static class BillingException {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("header_ui")
        public String headerUi;

        @SerializedName("code_ui")
        public String codeUi;
    }
}
