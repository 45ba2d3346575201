/*
 * Builds RxJava retry handlers whose signature fits Observable.retryWhen, sharing one
 * ErrorRetryPolicy predicate and a seconds time unit.
 */
package com.zenlera.core.utils;

import com.zenlera.core.api.ErrorRetryPolicy;
import com.zenlera.core.api.RetryPredicate;
import com.zenlera.core.api.RetryWithDelay;

import java.util.concurrent.TimeUnit;

public class RetryPolicies {

    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    private static final RetryPredicate retryPredicate = new ErrorRetryPolicy();

    public static io.reactivex.functions.Function<io.reactivex.Observable<? extends Throwable>, io.reactivex.Observable<?>> createRetryHandler() {
        // Each call constructs a new RetryWithDelay from the shared predicate and unit.
        return new RetryWithDelay(3, retryPredicate, 2L, timeUnit);
    }
}
