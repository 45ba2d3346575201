package com.zenlera.domrutv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The app's own preferences that decide when to ask for a rating, show the banner, check for a new
 * version and run the start-up migrations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void ratingPromptWaitsMoreThanThreeDaysAfterTheLastRatingAndThreeLaunchesAndPlays() {
        count(3, 3);
        assertFalse(AppPrefs.shouldShowRatingPrompt(context));

        AppPrefs.onRatingDone(context);
        moveStartBack("noBannerTimer", Duration.ofDays(3).minusMinutes(1));
        count(3, 3);
        assertFalse(AppPrefs.shouldShowRatingPrompt(context));

        moveStartBack("noBannerTimer", Duration.ofMinutes(2));
        assertTrue(AppPrefs.shouldShowRatingPrompt(context));

        AppPrefs.onRatingDone(context);
        moveStartBack("noBannerTimer", Duration.ofDays(4));
        count(3, 2);
        assertFalse(AppPrefs.shouldShowRatingPrompt(context));
    }

    @Test
    public void bannerWaitsMoreThanTwoWeeksAfterItWasClosedAndSevenLaunches() {
        count(7, 0);
        assertFalse(AppPrefs.shouldShowBanner(context));

        AppPrefs.onBannerClosed(context);
        count(7, 0);
        moveStartBack("bannerTimer", Duration.ofDays(14).minusMinutes(1));
        assertFalse(AppPrefs.shouldShowBanner(context));

        moveStartBack("bannerTimer", Duration.ofMinutes(2));
        assertTrue(AppPrefs.shouldShowBanner(context));

        AppPrefs.onBannerClosed(context);
        moveStartBack("bannerTimer", Duration.ofDays(15));
        count(6, 0);
        assertFalse(AppPrefs.shouldShowBanner(context));
    }

    @Test
    public void versionCheckIsDueUntilAPauseStartsAndAgainAfterMoreThanADay() {
        assertTrue(AppPrefs.isVersionCheckDue(context));
        AppPrefs.startVersionCheckPause(context);
        moveStartBack("applicationVersionCheckPauseTimer", Duration.ofDays(1).minusMinutes(1));
        assertFalse(AppPrefs.isVersionCheckDue(context));

        moveStartBack("applicationVersionCheckPauseTimer", Duration.ofMinutes(2));
        assertTrue(AppPrefs.isVersionCheckDue(context));
    }

    @Test
    public void anUpgradeIsReportedOnceAndADowngradeNever() {
        assertTrue(AppPrefs.checkAndUpdateVersionCode(context));
        assertFalse(AppPrefs.checkAndUpdateVersionCode(context));

        prefs().edit().putFloat("versionCode", 270).commit();
        assertTrue(AppPrefs.checkAndUpdateVersionCode(context));

        prefs().edit().putFloat("versionCode", 272).commit();
        assertFalse(AppPrefs.checkAndUpdateVersionCode(context));
    }

    @Test
    public void migrationsMoveTheOldSignInOnceAndRecordTheAppVersion() {
        SharedPreferences old = context.getSharedPreferences("sotal", Context.MODE_PRIVATE);
        old.edit().putString("login", "590000000001").putBoolean("is_logged", true).commit();

        VersionMigrator.runVersionMigrations(context);

        SharedPreferences auth = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
        assertEquals("590000000001", auth.getString("login", null));
        assertTrue(auth.getBoolean("is_logged", false));
        assertFalse(old.contains("login"));
        assertEquals(1.17f, AppPrefs.getCurrentVersion(context), 0);

        old.edit().putString("login", "630000000002").commit();
        VersionMigrator.runVersionMigrations(context);
        assertEquals("590000000001", auth.getString("login", null));
    }

    private void count(int launches, int plays) {
        for (int i = 0; i < launches; i++) {
            AppPrefs.incrementLaunchCounter(context);
        }
        for (int i = 0; i < plays; i++) {
            AppPrefs.incrementPlayerCounter(context);
        }
    }

    /** Time passes: the timer's stored start moves that much earlier. */
    private void moveStartBack(String timer, Duration elapsed) {
        prefs().edit().putLong(timer, prefs().getLong(timer, 0) - elapsed.toMillis()).commit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
    }
}
