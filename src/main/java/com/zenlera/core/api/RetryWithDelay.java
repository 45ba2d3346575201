/*
 * RxJava retryWhen handler that turns each upstream error into either a delayed resubscription or
 * a final error. An error is retried after retryDelay only while the attempt count stays below
 * maxAttempts and the predicate accepts it; otherwise it is reported through ErrorReporter and
 * re-emitted. Example: with maxAttempts 3, the first two retryable errors each wait and
 * resubscribe, and the third ends the stream, giving three subscriptions in all.
 */
package com.zenlera.core.api;

import com.zenlera.core.utils.ErrorReporter;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

  private final int maxAttempts;
  private final RetryPredicate predicate;
  private final long retryDelay;
  private final TimeUnit timeUnit;
  /**
   * Instance state that is only set in the constructor and incremented, never reset; every stream
   * using this instance shares one count, and successes do not clear it.
   */
  private int attemptCount;

  public RetryWithDelay(
      int maxAttempts,
      RetryPredicate predicate,
      long retryDelay,
      TimeUnit timeUnit
  ) {
    this.maxAttempts = maxAttempts;
    this.predicate = predicate;
    this.retryDelay = retryDelay;
    this.timeUnit = timeUnit;
    this.attemptCount = 0;
  }

  @Override
  public Observable<?> apply(final Observable<? extends Throwable> attempts) {
    return attempts
        .flatMap(new Function<Throwable, ObservableSource<?>>() {
          @Override
          public ObservableSource<?> apply(Throwable throwable) {
            // Pre-increment runs before the predicate, so a non-retryable error still consumes an
            // attempt.
            if (++attemptCount < maxAttempts && predicate.shouldRetry(throwable)) {
              // The timer's single emission signals retryWhen to resubscribe after the delay.
              return Observable.timer(retryDelay, timeUnit);
            } else {
              ErrorReporter.report(throwable);
              return Observable.error(throwable);
            }
          }
        });
  }
}
