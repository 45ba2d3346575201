package retrofit2;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.MwApiErrorFactory;
import com.zenlera.core.api.entities.ApiError;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.MwApiError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Call adapter for the middleware services that return an Observable. A call runs when the
 * Observable is subscribed. A non-2xx status becomes an HttpCoreException and a Result body marked
 * as failed becomes an MwApiError; CoreClient is told of both before they reach the subscriber.
 * A service method that returns Observable&lt;Response&lt;T&gt;&gt; gets the response as it is.
 */
public final class RxJavaMwCallAdapterFactory extends CallAdapter.Factory {

    private RxJavaMwCallAdapterFactory() {
    }

    public static RxJavaMwCallAdapterFactory create() {
        return new RxJavaMwCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) == Response.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo>");
            }
            return new ResponseCallAdapter(getParameterUpperBound(0, (ParameterizedType) observableType));
        }
        return new BodyCallAdapter(observableType);
    }

    private static final class ResponseCallAdapter implements CallAdapter<Object, Observable<?>> {
        private final Type responseType;

        ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<?> adapt(Call<Object> call) {
            return Observable.fromCallable(() -> call.clone().execute());
        }
    }

    private static final class BodyCallAdapter implements CallAdapter<Object, Observable<?>> {
        private final Type responseType;

        BodyCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<?> adapt(Call<Object> call) {
            return Observable.defer(() -> {
                Response<Object> response = call.clone().execute();
                if (!response.isSuccessful()) {
                    HttpCoreException httpException = new HttpCoreException(response);
                    CoreClient.getInstance().onHttpError(httpException);
                    return Observable.error(httpException);
                }
                Object body = response.body();
                if (body instanceof Result && ((Result) body).isFailure()) {
                    MwApiError apiError = MwApiErrorFactory.fromResponse(response, ApiError.apiError(((Result) body).error));
                    CoreClient.getInstance().onApiError(apiError, response.raw().request().url().host());
                    return Observable.error(apiError);
                }
                return body == null ? Observable.empty() : Observable.just(body);
            });
        }
    }

    /**
     * RxJava 1 source that runs a copy of the call when subscribed and emits its response,
     * whatever the status.
     */
    public static final class CallOnSubscribe<T> implements rx.Observable.OnSubscribe<Response<T>> {
        private final Call<T> originalCall;

        public CallOnSubscribe(Call<T> originalCall) {
            this.originalCall = originalCall;
        }

        @Override
        public void call(rx.Subscriber<? super Response<T>> subscriber) {
            Call<T> call = originalCall.clone();
            subscriber.add(rx.subscriptions.Subscriptions.create(call::cancel));
            try {
                Response<T> response = call.execute();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(response);
                }
            } catch (IOException | RuntimeException e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
                return;
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onCompleted();
            }
        }
    }
}
