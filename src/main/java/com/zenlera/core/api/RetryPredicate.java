/*
 * Single-method test of whether a given failure should be retried.
 */
package com.zenlera.core.api;

public interface RetryPredicate {

    boolean shouldRetry(Throwable t);
}
