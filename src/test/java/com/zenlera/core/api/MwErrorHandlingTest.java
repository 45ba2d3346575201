package com.zenlera.core.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.zenlera.core.api.entities.ApiError;
import com.zenlera.core.api.entities.Error;
import com.zenlera.core.api.errors.CatchupNotActiveError;
import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.core.api.errors.InvalidTokenError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.errors.NoEntitlementError;
import com.zenlera.core.api.errors.TokenExpiredError;
import com.zenlera.core.utils.RetryPolicies;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpCoreException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MwErrorHandlingTest {

    private int attempts;

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void middlewareMessagesBecomeTheErrorsTheAppActsOn() {
        assertEquals(TokenExpiredError.class, errorFor("{\"message\":\"Token expired\"}"));
        assertEquals(InvalidTokenError.class, errorFor("{\"message\":\"bad token\"}"));
        assertEquals(InvalidPinError.class, errorFor("{\"message\":\"Invalid PIN (2 attempts left)\"}"));
        assertEquals(CatchupNotActiveError.class,
                errorFor("{\"message\":\"No entitlement\",\"reason\":\"Catchup is not active\"}"));
        assertEquals(NoEntitlementError.class, errorFor("{\"message\":\"No entitlement\"}"));
        assertEquals(MwApiError.class, errorFor("{\"message\":\"Something new\"}"));
    }

    @Test
    public void serverFailuresAreRetriedTwiceAndOtherFailuresSurfaceAtOnce() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        HttpCoreException serverDown = httpError(503);

        TestObserver<Object> call = failingCall(serverDown).test();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(2, attempts);
        call.assertNoErrors();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(3, attempts);
        call.assertError(serverDown);

        for (Exception once : new Exception[]{httpError(404), new IOException("offline"),
                mwError("{\"message\":\"No entitlement\"}")}) {
            attempts = 0;
            failingCall(once).test().assertError(once);
            assertEquals(1, attempts);
        }
    }

    private Observable<Object> failingCall(Exception error) {
        return Observable.defer(() -> {
            attempts++;
            return Observable.error(error);
        }).retryWhen(RetryPolicies.createRetryHandler());
    }

    private static Class<?> errorFor(String json) {
        return mwError(json).getClass();
    }

    private static MwApiError mwError(String json) {
        Error wire = new Gson().fromJson(json, Error.class);
        return MwApiErrorFactory.fromApiError("/er/test", "GET", new HashMap<>(), ApiError.apiError(wire));
    }

    private static HttpCoreException httpError(int code) {
        return new HttpCoreException(Response.error(code, ResponseBody.create(MediaType.parse("text/html"), "<html/>")));
    }
}
