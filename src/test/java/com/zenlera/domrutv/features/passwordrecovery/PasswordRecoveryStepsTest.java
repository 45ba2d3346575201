package com.zenlera.domrutv.features.passwordrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.RecoveryContact;
import com.zenlera.domrutv.CoreOnMiddleware;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.impl.RecoveryGatewayImpl;
import com.zenlera.domrutv.business.impl.RegionsRepositoryImpl;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import middleware.MiddlewareServer;

/**
 * Password recovery's steps on the middleware stand-in: the region of step one, the contacts known
 * for the login, sending the password to the chosen one, through the presenters on the app's gateways.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordRecoveryStepsTest {

    private final List<Object[]> shown = new ArrayList<>();
    /** The presenters hold their views weakly. */
    private final List<Object> views = new ArrayList<>();
    private MiddlewareServer middleware;

    @Before
    public void startCoreAgainstTheMiddleware() throws Exception {
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
        CoreOnMiddleware.start();
    }

    @After
    public void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @Test
    public void theRegionChosenInStepOneLeadsToTheAgreementsContactsAndThePasswordGoesToTheChosenOne() {
        Application app = RuntimeEnvironment.getApplication();
        PasswordRecoveryPresenter firstStep = new PasswordRecoveryPresenter(new ScreenRouter(),
                new RegionsRepositoryImpl(CoreClient.getSyncManager().getPinRepo()), new ResourceProvider(app));
        firstStep.attachView(recording(PasswordRecoveryView.class));
        firstStep.loadRegions("590000000001", 0);
        List<Object> chosen = waitFor("setLoginAndRegion");
        assertEquals(Arrays.asList("590000000001", "perm"), chosen);

        PasswordRecoverySecondStepPresenter presenter = presenterFor((String) chosen.get(0), (String) chosen.get(1));

        List<Object> data = waitFor("setData");
        assertEquals(PasswordRecoverySecondStepPresenter.ContactType.AGREEMENT, data.get(0));
        RecoveryContact.ContactsList contacts = (RecoveryContact.ContactsList) data.get(2);
        assertEquals(2, contacts.size());
        RecoveryContact email = contacts.get(1);
        assertEquals("i***@example.org", email.row_text);

        presenter.sendRecoveryRequest(email);

        assertEquals(Collections.singletonList("i***@example.org"), waitFor("handleRecoveryFinish"));
        assertEquals(Collections.singletonList("ivanov@example.org: testpass1"), middleware.sentRecoveryMessages());
    }

    @Test
    public void aLoginTheMiddlewareDoesNotKnowGetsTheContactRequestError() {
        presenterFor("590000000099", "perm");

        Pair<?, ?> error = (Pair<?, ?>) waitFor("handleContactsRequestError").get(0);
        assertEquals(R.string.passwordRecoveryContactRequestFailure, error.second);
        assertTrue(middleware.sentRecoveryMessages().isEmpty());
    }

    private PasswordRecoverySecondStepPresenter presenterFor(String login, String region) {
        Application app = RuntimeEnvironment.getApplication();
        PasswordRecoverySecondStepPresenter presenter = new PasswordRecoverySecondStepPresenter(new ScreenRouter(),
                new RecoveryGatewayImpl(CoreClient.getSyncManager().getRecordRepo()), new ResourceProvider(app), new AnalyticsTracker(app));
        presenter.setLoginAndRegion(login, region);
        presenter.attachView(recording(PasswordRecoverySecondStepView.class));
        return presenter;
    }

    /**
     * A view that keeps each call it gets, with its arguments, in shown.
     */
    private <T> T recording(Class<T> viewClass) {
        T view = viewClass.cast(Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
            }
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) {
                call.addAll(Arrays.asList(args));
            }
            shown.add(call.toArray());
            return null;
        }));
        views.add(view);
        return view;
    }

    /**
     * The arguments of the last call of that name the view got, running the main looper until it comes.
     */
    private List<Object> waitFor(String name) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = shown.size() - 1; j >= 0; j--) {
                if (shown.get(j)[0].equals(name)) {
                    List<Object> args = new ArrayList<>(Arrays.asList(shown.get(j)));
                    return args.subList(1, args.size());
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        List<Object> names = new ArrayList<>();
        shown.forEach(call -> names.add(call[0]));
        throw new AssertionError("the view got no " + name + ", only " + names);
    }
}
