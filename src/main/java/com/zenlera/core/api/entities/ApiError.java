/*
 * Holds error details for callers, built from either of two wire error shapes. apiError copies
 * every field of an Error, including its billing exception, whose parts the getBilling getters
 * expose. newApiError maps a BaseError's id to tag, description to uiMessage and message to both
 * message and uiTitle, leaving reason, route, uiCode and exception null. clearForSerialization
 * goes the other way and produces a fresh Error.
 */
package com.zenlera.core.api.entities;

public class ApiError
{
    private String message;
    private String tag;
    private String uiMessage;
    private String uiTitle;
    private String reason;
    private String route;
    private String uiCode;

    /**
     * Null whenever the instance came from newApiError, so each billing getter checks it and
     * returns null instead of dereferencing.
     */
    private Error.BillingException exception;

    private ApiError(String message, String tag, String reason, String route, String uiMessage, String uiTitle,
                     String uiCode, Error.BillingException exception)
    {
        this.message = message;
        this.tag = tag;
        this.reason = reason;
        this.route = route;

        this.uiMessage = uiMessage;
        this.uiTitle = uiTitle;
        this.uiCode = uiCode;
        this.exception = exception;
    }

    /**
     * Used only by newApiError; uiTitle deliberately receives the same message text as message.
     */
    private ApiError(String id, String description, String message)
    {
        this.message = message;
        this.tag = id;
        this.uiMessage = description;
        this.uiTitle = message;
    }

    public String getMessage()
    {
        return message;
    }

    public String getReason()
    {
        return reason;
    }

    public String getRoute()
    {
        return route;
    }

    public String getUiMessage()
    {
        return uiMessage;
    }

    public String getUiTitle()
    {
        return uiTitle;
    }

    public String getUiCode() {
        return uiCode;
    }

    public String getBillingHeaderUi() {
        if (exception == null)
            return null;

        return exception.headerUi;
    }

    public String getBillingMessage() {
        if (exception == null)
            return null;

        return exception.message;
    }

    public String getBillingCode() {
        if (exception == null)
            return null;

        return exception.code;
    }

    public String getBillingCodeUi() {
        if (exception == null)
            return null;

        return exception.codeUi;
    }

    /**
     * The new Error gets only message and tag; reason, route, the ui fields and the billing
     * exception are left unset.
     */
    public Error clearForSerialization()
    {
        Error e = new Error();
        e.message = this.message;
        e.tag = this.tag;
        return e;
    }

    public static ApiError apiError(Error e)
    {
        return new ApiError(e.message, e.tag, e.reason, e.route, e.uiMessage, e.uiTitle, e.uiCode, e.exception);
    }

    public static ApiError newApiError(BaseError e)
    {
        return new ApiError(e.id, e.description, e.message);
    }
}
