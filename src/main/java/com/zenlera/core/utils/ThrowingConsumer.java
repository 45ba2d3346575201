/*
 * Callback taking one value that may throw any Throwable, checked ones included.
 */
package com.zenlera.core.utils;

public interface ThrowingConsumer<T> {
    void call(T t) throws Throwable;
}
