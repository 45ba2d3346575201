package com.zenlera.core.utils;

/**
 * What an error dialog shows: a title, a message and whether the network was available.
 */
public class ErrorInfo<T> {
    public final String title;
    public final String message;
    public final T networkError;

    public ErrorInfo(String title, String message, T networkError) {
        this.title = title;
        this.message = message;
        this.networkError = networkError;
    }
}
