/*
 * Fire-and-forget observer usable with Completable, Observable, Single and Flowable sources alike.
 * Values and completion are ignored and only errors are logged, as NotificationsRepository relies
 * on when sending read states.
 */
package com.zenlera.core.api.repository;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Observer;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

public class DefaultSubscriber implements CompletableObserver, Observer<Object>, SingleObserver<Object>, Subscriber<Object> {

  @Override public void onError(Throwable e) {
    Logger.tag("FireAndForgetSubscriber").error(CallSite.capture(), e, "something goes wrong");
  }

  /**
   * Requests all items, so a Flowable source runs to completion or error with this subscriber.
   */
  @Override public void onSubscribe(Subscription s) {
    s.request(Long.MAX_VALUE);
  }

  @Override public void onComplete() {
  }

  @Override public void onNext(Object o) {
  }

  /**
   * The Disposable is not kept, so a subscription made with this observer can't be cancelled
   * through it.
   */
  @Override public void onSubscribe(Disposable disposable) {
  }

  @Override public void onSuccess(Object o) {
  }

}
