package com.zenlera.domrutv.features.diagnostic;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.installDebuggable;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.longClick;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.waitForGone;
import static com.zenlera.domrutv.UserClicks.waitForRequest;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The diagnostics screen of a debuggable build, opened by a long press on the profile's devices
 * row: the test streams listed from the stand-in, the first played, and the V2 endpoint chosen with
 * its radio button and applied.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticEndpointsJobTest extends JobTest {

    @Test
    public void theV2EndpointIsChosenAndApplied() {
        installDebuggable();
        Activity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        scrollToEnd(R.id.master_rv);
        longClick("Мои устройства");
        Activity diagnostics = startNextActivityOver(main);
        TextView info = diagnostics.findViewById(R.id.application_parameters);
        assertTrue(info.getText().toString(), info.getText().toString().contains("Версия приложения: 1.17.10\n"));
        assertTrue(info.getText().toString(), info.getText().toString().contains("Номер договора: 590000000001"));
        TextView endpoint = diagnostics.findViewById(R.id.autoCompleteEndPoint);
        assertEquals(server.getBaseUrl() + "/api/v3/", endpoint.getText().toString());

        // the test streams are the stand-in's; the first one plays
        waitForText("stream #0 (" + server.getBaseUrl() + "/stream/1001/index.m3u8)");
        click("Смотреть поток");
        Activity player = startNextActivityOver(diagnostics);
        waitForRequest(server, "GET /stream/1001/index.m3u8");
        click("Закрыть");
        waitForGone(R.id.video_player_layout);
        for (int i = 0; i < 5 && !player.isFinishing(); i++) {
            pressBack();
        }
        returnTo(diagnostics, player);

        click("API v2");
        assertEquals(R.id.radioButtonApi2, ((RadioGroup) diagnostics.findViewById(R.id.apiSwitcher)).getCheckedRadioButtonId());
        assertEquals(server.getBaseUrl(), endpoint.getText().toString());
        int before = server.receivedRequests().size();
        click("Выбрать");
        returnTo(main, diagnostics);

        // the session at the chosen address starts again from a device token
        String next = server.receivedRequests().get(before);
        assertTrue(next, next.startsWith("GET /token/device?"));
    }
}
