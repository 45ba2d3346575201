package com.zenlera.core.utils.purchase;

import io.reactivex.functions.BiPredicate;

/**
 * The error is ignored, so every failure type gets the same retries.
 */
public class RetryPredicate implements BiPredicate<Integer, Throwable> {
    @Override
    public boolean test(Integer integer, Throwable throwable) {
        return integer <= 3; // allows retrying while the attempt count is at most 3
    }
}
