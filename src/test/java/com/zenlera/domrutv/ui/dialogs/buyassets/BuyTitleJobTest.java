package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.domrutv.JobTest;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * A film bought from its card: through Google Play the store's purchase ends cancelled and the
 * balance is kept; from the account the balance pays, and the film is bought on its card and in
 * Покупки.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BuyTitleJobTest extends JobTest {

    private static final String AGREEMENT = "590000000001";
    @Test
    public void aFilmIsBoughtFromTheAccountAfterGooglePlayIsCancelled() throws Exception {
        // the store lists the film's Google Play offer; its purchase flow still ends cancelled
        BillingClient.setStoreForTest(Collections.singletonList(new SkuDetails("{\"productId\":"
                + "\"com.zenlera.domrutv.purchase.tvod_600102\",\"type\":\"inapp\",\"price_amount_micros\":149000000}")),
                Collections.emptyList());
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, AGREEMENT, "testpass1", "Пермь");
        waitForText("Родительский контроль");
        click("Подборки");
        click("Смешной случай");

        click("Купить за 149.0 ₽");
        waitForText("Оплата с лицевого счёта");
        click("Другой способ оплаты");
        click("Оплатить через Google Play");
        waitForText("Оплата через Google Play");
        click("Купить");
        returnTo(main, startNextActivityOver(main));
        waitForText("Купить за 149.0 ₽");
        assertEquals(500, server.balanceOf(AGREEMENT), 0);

        click("Купить за 149.0 ₽");
        click("Другой способ оплаты");
        click("Оплатить с лицевого счёта");
        click("Купить");
        returnTo(main, startNextActivityOver(main));
        waitForText("Смотреть");
        assertEquals(500 - 149, server.balanceOf(AGREEMENT), 0);
        assertTrue(server.receivedRequests().contains("POST /er/billing/purchase"));

        click("Профиль");
        click("Покупки");
        waitForText("Смешной случай");
    }
}
