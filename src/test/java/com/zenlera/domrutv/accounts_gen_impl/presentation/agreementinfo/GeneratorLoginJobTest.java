package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.installDebuggable;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.regionListsSent;
import static com.zenlera.domrutv.UserClicks.longClick;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForRegionList;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.login.LoginActivity;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The test-agreement generator of a debuggable build (diagnostics, "Генератор договоров"): the sum
 * typed becomes the agreement's balance, its «Подключить архив» switches the agreement's catch-up on,
 * and its «Войти» opens the login screen with the agreement and its password, which then sign in:
 * Личные данные then shows that agreement's own balance and contacts, not the previous one's.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratorLoginJobTest extends JobTest {

    @Test
    public void theGeneratorsLogInOpensTheLoginScreenWithTheAgreement() {
        installDebuggable();
        Activity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        click("Личные данные");
        waitForText("500.0₽");
        waitForText("79120000001");
        pressBack();
        scrollToEnd(R.id.master_rv);
        longClick("Мои устройства");
        Activity diagnostics = startNextActivityOver(main);
        click("Генератор договоров");
        Activity generator = startNextActivityOver(diagnostics);
        waitForText("590000000001");
        click("630000000002");
        Activity agreement = startNextActivityOver(generator);
        waitForText("testpass2");
        waitForText("50.0 ₽");
        // the sum typed is the agreement's new balance
        type(R.id.edittext_balance, "250");
        click(agreement.findViewById(R.id.balance_done));
        waitForText("250.0 ₽");
        type(R.id.edittext_balance, "120");
        click(agreement.findViewById(R.id.balance_done));
        waitForText("120.0 ₽");
        assertEquals(120, server.balanceOf("630000000002"), 0);
        assertFalse(isShown("Включено"));
        click("Подключить архив");
        waitForText("Включено");
        assertEquals(1, requests(server, "GET /cgi-bin/ppo/excells/list_agreements_web_pub.activate_catch_up").size());

        int regionLists = regionListsSent();
        click("Войти");
        Activity login = startNextActivityOver(agreement);
        waitForRegionList(regionLists);
        assertTrue(login instanceof LoginActivity);
        waitForText("Пермь");
        assertEquals("630000000002", ((TextView) login.findViewById(R.id.loginLogin)).getText().toString());
        assertEquals("testpass2", ((TextView) login.findViewById(R.id.loginPassword)).getText().toString());

        click("Регион");
        click("Самара");
        int balances = requests(server, "GET /er/billing/balance").size();
        int contacts = requests(server, "GET /er/misc/subscriber/contacts").size();
        click("Войти");
        returnTo(agreement, login);
        assertTrue(startNextActivityOver(agreement) instanceof MainActivity);
        assertEquals(2, requests(server, "GET /token/subscriber_device/by_sso").size());
        click("Профиль");
        click("Личные данные");
        waitForText("630000000002");
        waitForText("120.0₽");
        // not the previous agreement's contacts, not even for a moment
        assertFalse(isShown("79120000001"));
        waitForText("79270000002");
        assertTrue(requests(server, "GET /er/billing/balance").size() > balances);
        assertTrue(requests(server, "GET /er/misc/subscriber/contacts").size() > contacts);
    }
}
