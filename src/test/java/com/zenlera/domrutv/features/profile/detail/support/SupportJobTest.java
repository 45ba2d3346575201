package com.zenlera.domrutv.features.profile.detail.support;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Поддержка shows the app's version and build; its bug report opens an e-mail to support with the
 * agreement number and the version in the text.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportJobTest extends JobTest {

    @Test
    public void supportShowsTheVersionAndSendsABugReport() {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "630000000002", "testpass2", "Самара");
        scrollToEnd(R.id.master_rv);
        click("Поддержка");
        waitForText("1.17.10");
        waitForText("85");

        click("Сообщение об ошибке");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("support@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Номер договора: 630000000002"));
        assertTrue(text, text.contains("Версия приложения: 1.17.10"));
    }
}
