/*
 * Retrofit CallAdapter that turns each Call into an Observable and sorts responses into three
 * outcomes. A successful HTTP response whose body is a failed Result becomes an MwApiError. Any
 * other successful response emits its body. A non-2xx response becomes an HttpCoreException. Both
 * error kinds are reported to the ErCore instance before they are emitted as onError, so
 * core-level handlers see them even if the subscriber ignores the error.
 */
package com.zenlera.core.api;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.utils.platform.Logger;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpCoreException;
import retrofit2.Response;
import retrofit2.RxJavaMwCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

public final class SimpleMwCallAdapter<R> implements CallAdapter<R, Observable<R>> {

    /**
     * Handed back to Retrofit through responseType(), which uses it to pick the converter for the
     * body.
     */
    private final Type responseType;

    public SimpleMwCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Observable<R> adapt(Call<R> call) {
        //noinspection unchecked
        return (Observable<R>) Observable.create(new RxJavaMwCallAdapterFactory.CallOnSubscribe<>(call))
                .flatMap(new Func1<Response<R>, Observable<R>>() {
                    @Override
                    public Observable<R> call(Response<R> response) {
                        // check for errors in two places:
                        // 1. HTTP level
                        // 2. BUSINESS level

                        if (response.isSuccessful()) {
                            // check errors on body of type Result
                            if (response.body() instanceof Result) {
                                Result result = (Result) response.body();
                                if (result.isFailure()) {
                                    Logger.i("api", response.raw().request().url().toString() + " " + result.error.toString() + " " + result.error.getReason());

                                    // The Response is passed along with the error so the parsed
                                    // MwApiError can draw on the HTTP response as well as the
                                    // business error.
                                    MwApiError apiError = ApiHelper.parseMwError(response, result.error);
                                    final ErCore instance = ErCore.instance();
                                    instance.registerApiError(apiError);

                                    return Observable.error(apiError);
                                }
                            }

                            return Observable.just(response.body());
                        } else {
                            // Raised for status codes outside the 2xx range. The body is not
                            // inspected here, and the Response is kept inside the exception.
                            HttpCoreException httpException = new HttpCoreException(response);
                            final ErCore instance = ErCore.instance();
                            instance.registerTransportError(httpException);

                            return Observable.error(httpException);
                        }
                    }
                });
    }

}
