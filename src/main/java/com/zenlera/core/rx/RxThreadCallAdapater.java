package com.zenlera.core.rx;

import com.zenlera.core.api.SimpleMwCallAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Scheduler;

/**
 * Adapts service methods that return an Observable (RxJava 1, or RxJava 2 through the interop
 * bridge) with SimpleMwCallAdapter: the call runs on subscribeScheduler and its result is
 * delivered on observeScheduler.
 */
public class RxThreadCallAdapater extends CallAdapter.Factory {

    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;

    public RxThreadCallAdapater(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        boolean v2 = rawType == io.reactivex.Observable.class;
        if (rawType != Observable.class && !v2) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        return new ThreadCallAdapter<>(new SimpleMwCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) returnType)), v2);
    }

    final class ThreadCallAdapter<R> implements CallAdapter<R, Object> {

        private final SimpleMwCallAdapter<R> delegate;
        private final boolean v2;

        ThreadCallAdapter(SimpleMwCallAdapter<R> delegate, boolean v2) {
            this.delegate = delegate;
            this.v2 = v2;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Observable<R> observable = delegate.adapt(call)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler);
            return v2 ? RxJavaInterop.toV2Observable(observable) : observable;
        }
    }
}
