package com.zenlera.domrutv.features.profile.detail.info.dialog.apprating;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RatingBar;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * When an earlier run has found it time to ask, the main screen asks for a rating: no stars keep
 * the question, three stars offer a report, which opens an e-mail with the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRatingJobTest extends JobTest {

    @Test
    public void aLowRatingOffersABugReport() {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.setReadinessToAskForRating(app, true);
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);

        startMain(server);
        waitForText("Вам нравится приложение?");
        click("Оценить");
        waitForText("Вам нравится приложение?");
        ((RatingBar) waitForView(R.id.rating_bar)).setRating(3);
        click("Оценить");
        click("Написать");

        Intent email = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).contains("Версия приложения: 1.17.10"));
    }
}
