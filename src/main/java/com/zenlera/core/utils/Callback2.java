/*
 * Single-method callback that receives one value of type T.
 */
package com.zenlera.core.utils;

public interface Callback2<T> {
    void call(T object);
}
