package com.zenlera.domrutv.features.profile.detail.info;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Личные данные shows the subscriber's name, agreement, balance and contacts; a phone too short is
 * refused, a full one is confirmed with the SMS code, and an e-mail address (not one with a stray
 * character after it) with the mailed key;
 * a wrong code or key is refused with the billing's message.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest extends JobTest {

    @Test
    public void personalInfoShowsTheSubscriberAndTakesNewContacts() {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        click("Личные данные");
        waitForText("Иванов Иван Иванович");
        waitForText("590000000001");
        waitForText("500.0₽");
        waitForText("79120000001");
        waitForText("ivanov@example.org");

        click("Добавить");
        type(R.id.phone, "+7 912");
        click("Добавить");
        waitForText("Неверный номер телефона");
        type(R.id.phone, "79125554433");
        click("Добавить");
        waitForText("Код отправлен на номер +7 (912) 555-44-33");
        type(R.id.code, "2468");
        click("ОК");
        waitForText("Неверный код подтверждения");
        type(R.id.code, "1111");
        click("ОК");
        waitForText("79125554433");

        RecyclerView emails = waitForView(R.id.email_recycler);
        click(emails.getChildAt(emails.getChildCount() - 1));
        type(R.id.mail, "ivanov@mail.example.org.");
        click("Добавить");
        waitForText("Неверный адрес почты");
        type(R.id.mail, "ivanov@mail.example.org");
        click("Добавить");
        type(R.id.code, "wrongkey");
        click("ОК");
        waitForText("Неверный код подтверждения");
        type(R.id.code, "mailkey");
        click("ОК");
        waitForText("ivanov@mail.example.org");

        List<String> requests = server.receivedRequests();
        assertTrue(requests.contains("POST /er/misc/subscriber/contact/phone/add"));
        assertTrue(requests.contains("POST /er/misc/subscriber/contact/email/confirm"));
    }
}
