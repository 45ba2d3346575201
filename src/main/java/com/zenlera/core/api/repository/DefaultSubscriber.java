package com.zenlera.core.api.repository;

import com.zenlera.core.utils.CallSite;
import com.zenlera.core.utils.Logger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Observer;
import io.reactivex.c_2;
import io.reactivex.disposables.Disposable;
import io.reactivex.z;

/**
 * Fire-and-forget consumer. Values and completion are ignored; only errors are logged.
 */
public class DefaultSubscriber implements c_2, Observer<Object>, z<Object>, Subscriber<Object> {

  @Override public void onError(Throwable e) {
    Logger.tag("FireAndForgetSubscriber").error(CallSite.capture(), e, "something goes wrong");
  }

  /**
   * Requests a single item, so a Flowable source delivers at most one value to this subscriber.
   */
  @Override public void onSubscribe(Subscription s) {
    s.request(1);
  }

  @Override public void onComplete() {
  }

  @Override public void onNext(Object o) {
  }

  @Override public void onSubscribe(Disposable disposable) {
  }

  @Override public void onSuccess(Object o) {
  }

}
