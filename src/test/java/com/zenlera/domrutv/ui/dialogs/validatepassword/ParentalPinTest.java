package com.zenlera.domrutv.ui.dialogs.validatepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.AdultFilterMode;
import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.core.api.repository.ParentControlRepository;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.impl.ResultInteractor;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import middleware.MiddlewareServer;

/**
 * The parental PIN dialog's presenter with its real gateway and the core's parental control
 * service, against the middleware stand-in, logged in to the agreement with PIN 1234.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParentalPinTest {

    private MiddlewareServer middleware;
    private ValidatePasswordPresenter presenter;
    private final PinView view = new PinView();

    @Before
    public void logInAgainstTheMiddleware() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
        String url = System.getProperty("middleware.url");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f0c2a9e7b4361");
        Field instance = CoreClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppInfo appInfo = new AppInfo();
        appInfo.put(AppInfo.VERSION, "2.15.3");
        new CoreClient.Builder(app)
                .setAppInfo(appInfo)
                .setBaseUrl(url)
                .setSecondaryUrl(url + "/api/v3/")
                .setTertiaryUrl(url + "/api/v3/")
                .setFilterMode(AdultFilterMode.ALLOW_ALL)
                .setSecondFilterMode(AdultFilterMode.ALLOW_NOT_ADULT)
                .addInterceptors(null, null)
                .build();
        CoreClient.getApiState().ready().timeout(10, TimeUnit.SECONDS).blockingFirst();
        CoreClient.getSessionManager().requestToken("630000000002", "testpass2", "samara")
                .timeout(10, TimeUnit.SECONDS).blockingFirst();

        ParentControlRepository parentalControl = CoreClient.getSyncManagerInstance().getParentControlRepo();
        parentalControl.get().filter(state -> state.isPresent()).timeout(10, TimeUnit.SECONDS).blockingFirst();

        presenter = new ValidatePasswordPresenter(new ResultInteractor(parentalControl), parentalControl, new ScreenRouter());
        presenter.attachView(view);
    }

    @After
    public void stopMiddleware() throws Exception {
        presenter.detachView(view);
        RxAndroidPlugins.reset();
        middleware.shutdown();
    }

    @Test
    public void theAgreementsPinValidatesAndAnotherIsToldAsAWrongPin() throws Exception {
        presenter.validatePin("1234");
        Object validated = view.awaitNext();
        assertTrue(String.valueOf(validated), validated instanceof Result && ((Result) validated).result == 1);

        presenter.validatePin("0000");
        Object refusal = view.awaitNext();
        assertTrue(String.valueOf(refusal), refusal instanceof InvalidPinError);
        presenter.showErrorMessage((Throwable) refusal);
        assertEquals(Integer.valueOf(R.string.error_invalid_pincode), view.toasts.get(0));

        assertTrue(middleware.receivedRequests().stream()
                .anyMatch(r -> r.startsWith("GET /parental_control/pin/validate") && r.contains("pin=0000")));
    }

    @Test
    public void aNetworkFaultAndAnUnknownFailureGetTheirOwnMessages() {
        presenter.showErrorMessage(new IOException("down"));
        presenter.showErrorMessage(new Throwable("Invalid pin"));

        assertEquals(R.string.check_network, (int) view.toasts.get(0));
        assertEquals(R.string.unknown_error, (int) view.toasts.get(1));
    }

    @Test
    public void applyIsOfferedOnlyForFourDigits() {
        presenter.showPasswordValidity("123");
        presenter.showPasswordValidity("1234");
        presenter.showPasswordValidity("12345");

        assertEquals("[false, true, false]", view.applyEnabled.toString());
    }

    private static final class PinView implements ValidatePasswordView {
        final List<Object> outcomes = new ArrayList<>();
        final List<Integer> toasts = new ArrayList<>();
        final List<Boolean> applyEnabled = new ArrayList<>();
        private int taken;

        /** The next validation outcome the view gets: a Result or the error. */
        synchronized Object awaitNext() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (outcomes.size() <= taken && System.currentTimeMillis() < end) {
                wait(100);
            }
            if (outcomes.size() <= taken) {
                throw new AssertionError("the view got no validation outcome");
            }
            return outcomes.get(taken++);
        }

        @Override
        public synchronized void onValidated(Result result) {
            outcomes.add(result);
            notifyAll();
        }

        @Override
        public synchronized void onValidationError(Throwable error) {
            outcomes.add(error);
            notifyAll();
        }

        @Override
        public void setApplyEnabled(boolean enabled) {
            applyEnabled.add(enabled);
        }

        @Override
        public void showToastResource(int messageId) {
            toasts.add(messageId);
        }

        @Override
        public void showToast(String text) {
        }

        @Override
        public void enableInteractions() {
        }

        @Override
        public void disableInteractions() {
        }
    }
}
