package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenlera.domrutv.CoreOnMiddleware;
import com.zenlera.domrutv.accounts_gen_impl.di.AccountsModule;
import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import middleware.MiddlewareServer;

/**
 * The test-agreement generator's screen: the agreements listed and a new one made, through its
 * presenter on the repository its module builds against the middleware stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountsGenPresenterTest {

    private final List<Object[]> shown = new ArrayList<>();
    private MiddlewareServer middleware;
    private AccountsGenView view;
    private AccountsGenPresenter presenter;

    @Before
    public void openTheGenerator() throws Exception {
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
        CoreOnMiddleware.start();
        Gson gson = AccountsModule.provideGson();
        presenter = AccountsModule.provideAccountsGenPresenter(
                AccountsModule.provideAccountsRepository(AccountsModule.provideAccountsApiService(gson), gson));
        view = (AccountsGenView) Proxy.newProxyInstance(AccountsGenView.class.getClassLoader(), new Class<?>[]{AccountsGenView.class},
                (proxy, method, args) -> {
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
                });
        presenter.attachView(view);
    }

    @After
    public void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @Test
    public void theAgreementsAreListedBetweenTheProgressIndicatorsOnAndOff() {
        @SuppressWarnings("unchecked")
        List<AgreementInfo> agreements = (List<AgreementInfo>) waitFor("showAgreements").get(0);

        List<String> numbers = new ArrayList<>();
        agreements.forEach(agreement -> numbers.add(agreement.mAgreementNumber));
        assertTrue(numbers.containsAll(Arrays.asList("590000000001", "630000000002")));
        for (int i = 0; i < 100 && shown.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("setProgressVisible", "showAgreements", "setProgressVisible"), names());
        assertEquals(Arrays.asList(true, false), Arrays.asList(shown.get(0)[1], shown.get(2)[1]));
    }

    @Test
    public void aNewAgreementIsCreatedWithMultiscreenAndShownWithItsPassword() {
        waitFor("showAgreements");

        presenter.createAgreement();

        AgreementDetails created = (AgreementDetails) waitFor("showAgreement").get(0);
        assertEquals(6, created.mAgreementTypeId);
        assertTrue(created.mPassword != null && !created.mPassword.isEmpty());
        List<String> calls = new ArrayList<>();
        for (String request : middleware.receivedRequests()) {
            if (request.contains("list_agreements_web_pub.create_agreement")) {
                calls.add("create");
            } else if (request.contains("list_agreements_web_pub.activate_multiscreen")) {
                calls.add("multiscreen:" + request.contains(created.mAgreementNumber));
            }
        }
        assertEquals(Arrays.asList("create", "multiscreen:true"), calls);
    }

    private List<Object> names() {
        List<Object> names = new ArrayList<>();
        shown.forEach(call -> names.add(call[0]));
        return names;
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
        throw new AssertionError("the view got no " + name + ", only " + names());
    }
}
