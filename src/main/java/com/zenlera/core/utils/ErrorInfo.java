package com.zenlera.core.utils;

/**
 * What an error dialog shows: a title, a message and whether the network was available.
 */
public class ErrorInfo<T> {
    public final String title;
    public final String message;
    public final T networkAvailable;

    public ErrorInfo(String title, String message, T networkAvailable) {
        this.title = title;
        this.message = message;
        this.networkAvailable = networkAvailable;
    }
}
