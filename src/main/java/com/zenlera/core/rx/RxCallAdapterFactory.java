/*
 * Retrofit call-adapter factory that delegates to RxJavaMwCallAdapterFactory. It makes every
 * adapted Observable subscribe on the scheduler given to the constructor, so the call starts there
 * instead of on the subscribing thread.
 */
package com.zenlera.core.rx;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.RxJavaMwCallAdapterFactory;

public class RxCallAdapterFactory extends CallAdapter.Factory {

    private RxJavaMwCallAdapterFactory delegateFactory;
    private Scheduler scheduler;

    public RxCallAdapterFactory(Scheduler scheduler) {
        delegateFactory = RxJavaMwCallAdapterFactory.create();
        this.scheduler = scheduler;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<?>> delegate =
                (CallAdapter<Object, Observable<?>>) delegateFactory.get(returnType, annotations, retrofit);
        // A null delegate means the delegate factory does not handle this return type; returning
        // null lets Retrofit try its next factory.
        return delegate != null ? new RxCallAdapter<>(delegate) : null;
    }

    final class RxCallAdapter<T> implements CallAdapter {

        CallAdapter<T, Observable<?>> delegate;

        RxCallAdapter(CallAdapter<T, Observable<?>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Object adapt(Call call) {
            return adaptOnScheduler((Call<T>) call);
        }


        /**
         * subscribeOn only moves where the call is started; the thread results are observed on is
         * left to the caller.
         */
        public Observable<?> adaptOnScheduler(Call<T> call) {
            return delegate.adapt(call).subscribeOn(scheduler);
        }
    }
}
