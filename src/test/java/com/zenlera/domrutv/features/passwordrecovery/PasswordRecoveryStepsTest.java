package com.zenlera.domrutv.features.passwordrecovery;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.regionListsSent;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForRegionList;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Password recovery from the login screen's «Забыли пароль?» on the middleware stand-in: the agreement typed in
 * step one, its region's contacts in step two, the password sent to the chosen one; a number the middleware does not
 * know is refused and step one stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryStepsTest extends JobTest {

    @Test
    public void theAgreementTypedLeadsToItsContactsOnceAndThePasswordGoesToTheChosenOne() {
        Activity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        int regionLists = regionListsSent();
        Activity login = startNextActivityOver(main);
        waitForRegionList(regionLists);
        click("Забыли пароль?");
        AppCompatActivity recovery = (AppCompatActivity) startNextActivityOver(login);
        FragmentManager steps = recovery.getSupportFragmentManager();
        waitForText("Пермь");

        type(R.id.passwordRecoveryLogin, "590000000099");
        click("Далее");
        waitForText("Не удалось получить контакты");
        assertEquals(1, steps.getBackStackEntryCount());

        type(R.id.passwordRecoveryLogin, "590000000001");
        EditText number = waitForView(R.id.passwordRecoveryLogin);
        assertFalse(number.getTransformationMethod() instanceof PasswordTransformationMethod);
        click("Далее");
        tap(waitForText("i***@example.org"));
        letTimePass(500);
        assertEquals(1, requests(server, "GET /er/ssoauth/recovery/contacts?client_contact=590000000001&region=perm").size());
        assertEquals(2, steps.getBackStackEntryCount());

        click("Далее");
        returnTo(login, recovery);
        waitForText("Пароль отправлен на i***@example.org");
        assertEquals(Collections.singletonList("ivanov@example.org: testpass1"), server.sentRecoveryMessages());
    }
}
