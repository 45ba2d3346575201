/*
 * Single-method function type converting a T value into an R.
 */
package com.zenlera.core.utils;

public interface Mapper<T, R> {
  R apply(T t);
}
