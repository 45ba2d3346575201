/*
 * Persists app-wide settings in the private preferences file "SharedPreferencesFile": boolean
 * flags, float version numbers, millisecond timestamps used as timers, int counters, a JSON list
 * of reminder ids and the selected channel list id. Purchase records live in a second file reached
 * through the App instance. Public methods are thin wrappers over private typed helpers that open
 * the file on each call and write with apply(). The rating prompt and banner follow a cycle:
 * callers increment launch and player counters, the should-show checks compare them and a timer
 * against limits, and onRatingDone or onBannerClosed restart the timer and zero both counters.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.core.utils.purchase.PurchaseInfoJson;
import com.zenlera.core.utils.purchase.items.ItemType;
import com.zenlera.domrutv.App;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppPrefs {

    /**
     * Periods for the rating-prompt timer, the banner timer and the version-check pause, in
     * milliseconds; three days is 259200000.
     */
    private static final long threeDaysMillis = TimeUnit.DAYS.toMillis(3);
    private static final long twoWeeksMillis = TimeUnit.DAYS.toMillis(14);
    private static final long oneDayMillis = TimeUnit.DAYS.toMillis(1);

    public static void setImitateNewVersionRelease(Context context) {
        putBoolean(context, true, "imitateNewVersionRelease");
    }

    public static void setNewVersionAvailable(Context context, boolean available) {
        putBoolean(context, available, "newVersionAvailable");
    }

    public static boolean isImitateNewVersionRelease(Context context) {
        return getBoolean(context, "imitateNewVersionRelease");
    }

    public static boolean isNewVersionAvailable(Context context) {
        return getBoolean(context, "newVersionAvailable");
    }

    public static void startVersionCheckPause(Context context) {
        startTimer(context, "applicationVersionCheckPauseTimer");
    }

    public static boolean isVersionCheckDue(Context context) {
        // Due when the pause timestamp is absent or zero, or when more than the period has passed
        // since startVersionCheckPause. The literal comparison is false, so the period is one day
        // rather than 60 seconds.
        return !isTimestampSet(context, "applicationVersionCheckPauseTimer") ||
                isTimerOver(context, "applicationVersionCheckPauseTimer",
                        !"release".equals("release") ? 60 * 1000 : oneDayMillis);
    }

    private static void saveReminders(Context context, ReminderList reminders) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The whole list is rewritten as one JSON array string, so every add or remove rewrites
        // all stored ids.
        editor.putString("localReminders", new Gson().toJson(reminders));
        editor.apply();
    }

    private static ReminderList loadReminders(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        if (prefs.contains("localReminders")) {
            String jsonString = prefs.getString("localReminders", null);
            // Gson fills the ArrayList subclass with Long elements. When the key is absent, null
            // is returned, and callers treat that as an empty list.
            return new Gson().fromJson(jsonString, ReminderList.class);
        }
        return null;
    }

    public static void addReminder(Context context, Long reminder) {
        ReminderList list = loadReminders(context);
        if (list == null) {
            list = new ReminderList();
        }
        // Duplicates are not checked, so adding the same id twice stores it twice.
        list.add(reminder);
        saveReminders(context, list);
    }

    public static void removeReminder(Context context, Long reminder) {
        ReminderList list = loadReminders(context);
        if (list != null) {
            // The argument is a Long, so ArrayList.remove(Object) is chosen rather than remove by
            // index, and only the first equal element is dropped. When nothing is stored, nothing
            // is written.
            list.remove(reminder);
            saveReminders(context, list);
        }
    }

    public static boolean hasReminder(Context context, Long reminder) {
        ReminderList list = loadReminders(context);
        if (list == null) {
            return false;
        }
        if (list.contains(reminder)) {
            return true;
        }
        return false;
    }

    public static void setAdultContentAgeConfirmed(Context context, boolean accepted) {
        putBoolean(context, accepted, "adultContentAgeConfirmation");
    }

    public static boolean isAdultContentAgeConfirmed(Context context) {
        return getBoolean(context, "adultContentAgeConfirmation");
    }

    public static void setParentControlRecommendation(Context context, boolean accepted) {
        putBoolean(context, accepted, "parentControlRecommendation");
    }

    public static boolean isParentControlRecommendation(Context context) {
        return getBoolean(context, "parentControlRecommendation");
    }

    public static void setReadinessToAskForRating(Context context, boolean accepted) {
        putBoolean(context, accepted, "readinessToAskForRating");
    }

    public static void setNoBannerPause(Context context, boolean value) {
        putBoolean(context, value, "noBannerPause");
    }

    public static void setBannerPause(Context context, boolean value) {
        putBoolean(context, value, "bannerPause");
    }

    public static void setDontLikeApplication(Context context, boolean value) {
        putBoolean(context, value, "dontLikeApplication");
    }

    public static void saveLastRatedVersion(Context context) {
        putFloat(context, "lastRatedVersion", getCurrentVersion(context));
    }

    public static void saveLastBannerVersion(Context context) {
        putFloat(context, "lastBannerVersion", getCurrentVersion(context));
    }

    public static void setCurrentVersion(Context context, int majorVersion, int minorVersion) {
        // Joins the parts as text and parses the result: 2 and 15 give 2.15, and 3 and 0 give 3.0.
        float currentVersion = Float.parseFloat(majorVersion + "." + minorVersion);
        putFloat(context, "currentVersion", currentVersion);
    }

    public static void resetVersions(Context context) {
        // Order matters: both save calls copy the current version, so setting it to 0.0 first
        // makes all three stored versions 0.0. apply() updates the in-memory values at once, so
        // the reads see the new value.
        setCurrentVersion(context, 0, 0);
        saveLastBannerVersion(context);
        saveLastRatedVersion(context);
    }

    public static boolean isReadinessToAskForRating(Context context) {
        return getBoolean(context, "readinessToAskForRating");
    }

    public static boolean isNoBannerPause(Context context) {
        return getBoolean(context, "noBannerPause");
    }

    public static boolean isBannerPause(Context context) {
        return getBoolean(context, "bannerPause");
    }

    public static float getLastRatedVersion(Context context) {
        return getFloat(context, "lastRatedVersion");
    }

    public static float getLastBannerVersion(Context context) {
        return getFloat(context, "lastBannerVersion");
    }

    public static float getCurrentVersion(Context context) {
        return getFloat(context, "currentVersion");
    }

    public static void onRatingDone(Context context) {

        setReadinessToAskForRating(context, false);
        setNoBannerPause(context, true);

        // This restarts noBannerTimer at the current time. shouldShowRatingPrompt then stays false
        // for the next three days and until both counters climb back to 3.
        clearNoBannerTimer(context);
        resetLaunchCounter(context);
        resetPlayerCounter(context);
    }

    public static void onBannerClosed(Context context) {

        setReadinessToAskForRating(context, false);
        setBannerPause(context, true);

        // Restarts bannerTimer at the current time, so shouldShowBanner needs two more weeks and 7
        // new launches.
        clearBannerTimer(context);
        resetLaunchCounter(context);
        resetPlayerCounter(context);
    }

    public static void resetRatingPrompt(Context context) {
        setDontLikeApplication(context, false);
        setReadinessToAskForRating(context, false);
    }

    public static void incrementLaunchCounter(Context context) {
        incrementCounter(context, "launchCounter");
    }

    public static void incrementPlayerCounter(Context context) {
        incrementCounter(context, "playerCounter");
    }

    public static boolean shouldShowRatingPrompt(Context context) {
        // All three must hold: more than three days since noBannerTimer was started, at least 3
        // launches and at least 3 player counts. A timer with no stored start counts as not over,
        // so this is false until a start time has been stored.
        return isNoBannerTimerOver(context) && isLaunchCountReached(context) && isPlayerCountReached(context);
    }

    public static boolean shouldShowBanner(Context context) {
        // Needs more than two weeks since bannerTimer was started and at least 7 launches. As with
        // the rating check, an unstarted timer keeps this false.
        return isBannerTimerOver(context) && isLaunchCountLimitReached(context);
    }

    public static boolean checkAndUpdateVersionCode(Context context) {

        // A missing key reads as 0, so on first run 271 > 0 and true is returned. The new value is
        // stored before returning, so later calls return false while the built-in code stays 271.
        float oldVersionCode = getFloat(context, "versionCode");
        float currentVersionCode = 271;
        putFloat(context, "versionCode", currentVersionCode);
        return currentVersionCode > oldVersionCode;
    }

    private static void clearNoBannerTimer(Context context) {
        startTimer(context, "noBannerTimer");
    }

    private static void clearBannerTimer(Context context) {
        startTimer(context, "bannerTimer");
    }

    private static void resetLaunchCounter(Context context) {
        resetCounter(context, "launchCounter");
    }

    private static void resetPlayerCounter(Context context) {
        resetCounter(context, "playerCounter");
    }

    private static boolean isNoBannerTimerOver(Context context) {
        // The literal comparison is false, so the three-day period applies; bannerTimer below uses
        // two weeks the same way.
        return isTimerOver(context, "noBannerTimer", !"release".equals("release") ? 60 * 1000 : threeDaysMillis );
    }

    private static boolean isBannerTimerOver(Context context) {
        return isTimerOver(context, "bannerTimer", !"release".equals("release") ? 60 * 1000: twoWeeksMillis);
    }

    private static boolean isLaunchCountReached(Context context) {
        // launchCounter is shared by two checks: the rating prompt needs 3 launches and the banner
        // needs 7.
        return isCounterReached(context, "launchCounter", 3);
    }

    private static boolean isLaunchCountLimitReached(Context context) {
        return isCounterReached(context, "launchCounter", 7);
    }

    private static boolean isPlayerCountReached(Context context) {
        return isCounterReached(context, "playerCounter", 3);
    }

    private static void putBoolean(Context context, boolean value, String key) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).apply();
        Logger.tag("SharedPreferencesUtils").info(key + " set to: " + value);
    }

    private static boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        if (prefs.contains(key)) {
            Logger.tag("SharedPreferencesUtils").info(key + " is set: " + prefs.getBoolean(key, false));
            return prefs.getBoolean(key, false);
        } else {
            Logger.tag("SharedPreferencesUtils").info(key + " is not set");
            return false;
        }
    }

    private static boolean isTimestampSet(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        if (prefs.contains(key)) {
            // A stored 0 counts as unset, the same as a missing key.
            if (prefs.getLong(key, 0) != 0) {
                Logger.tag("SharedPreferencesUtils").info(key + " exists");
                return true;
            } else {
                Logger.tag("SharedPreferencesUtils").info(key + " not exists");
                return false;
            }
        }
        Logger.tag("SharedPreferencesUtils").info(key + " not exists");
        return false;
    }

    private static void startTimer(Context context, String key) {
        Logger.tag("SharedPreferencesUtils").info(key + " started");
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        // Stores the wall-clock start time. Calling again restarts the period rather than
        // extending it.
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }

    private static boolean isTimerOver(Context context, String key, long period) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        // Over only when a nonzero start is stored and strictly more than period ms have passed.
        // For example, a timer started at 1000 with period 500 is over at 1501, not at 1500.
        if (prefs.contains(key) && prefs.getLong(key, 0) != 0 && System.currentTimeMillis() - prefs.getLong(key, 0) > period) {
            Logger.tag("SharedPreferencesUtils").info(key + " is over");
            return true;
        } else {
            Logger.tag("SharedPreferencesUtils").info(key + " not over");
            return false;
        }
    }

    private static void incrementCounter(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        // A missing counter reads as 0, so the first call stores 1.
        int counter = prefs.getInt(key, 0);
        counter++;
        Logger.tag("SharedPreferencesUtils").info(key + " " + Integer.toString(counter));
        prefs.edit().putInt(key, counter).apply();
    }

    private static void resetCounter(Context context, String key) {
        Logger.tag("SharedPreferencesUtils").info(key + " reseted");
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, 0).apply();
    }

    private static boolean isCounterReached(Context context, String key, int counterLimit) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        // Reaching exactly the limit counts, since 3 >= 3 is true; a missing key gives false.
        if (prefs.contains(key) && prefs.getInt(key, 0) >= counterLimit) {
            Logger.tag("SharedPreferencesUtils").info(key + " reached limit");
            return true;
        } else {
            Logger.tag("SharedPreferencesUtils").info(key + " not reached limit");
            return false;
        }
    }

    private static void putFloat(Context context, String key, float value) {
        SharedPreferences pref = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        Logger.tag("SharedPreferencesUtils").info(key + " " + value);
        pref.edit().putFloat(key, value).apply();
    }

    private static float getFloat(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        // A missing key yields 0, which compares below any stored positive version.
        if (pref.contains(key)) {
            return pref.getFloat(key, 0);
        } else {
            return 0;
        }
    }

    public static void addPurchaseInfo(PurchaseInfo info) {
        // Purchase records use their own preferences file named like the key, opened through the
        // application instance instead of a passed Context.
        SharedPreferences prefs = App.getInstance().getSharedPreferences("purchaseDetailsInfo", Context.MODE_PRIVATE);
        List<PurchaseInfo> infos = getPurchaseInfos();

        // The record is appended without a duplicate check, and the full list is serialized back
        // over the old JSON.
        infos.add(info);

        String json = PurchaseInfoJson.toJson(infos);
        prefs.edit().putString("purchaseDetailsInfo", json).apply();
    }

    public static PurchaseInfo findPurchaseInfo(ItemType type, PurchaseCategory category, long itemId, String productId) {
        List<PurchaseInfo> infos = getPurchaseInfos();

        // Returns the first record whose id matches all four values as hasSameId decides, or null
        // when none does.
        for (PurchaseInfo info: infos) {
            if (info.hasSameId(type, category, itemId, productId)) {
                return info;
            }
        }

        return null;
    }

    public static List<PurchaseInfo> getPurchaseInfos() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("purchaseDetailsInfo", Context.MODE_PRIVATE);
        // An empty string is handed to the parser when nothing is stored yet.
        String json = prefs.getString("purchaseDetailsInfo", "");

        return PurchaseInfoJson.fromJson(json);
    }

    public static void removePurchaseInfo(PurchaseInfo recentRemovedInfo) {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("purchaseDetailsInfo", Context.MODE_PRIVATE);
        List<PurchaseInfo> infos = PurchaseInfoJson.fromJson(prefs.getString("purchaseDetailsInfo", ""));

        int foundIndex = -1;
        // Only the first record matching the removed record's purchase item is dropped. When none
        // matches, the unchanged list is still written back.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).hasSameId(recentRemovedInfo.getPurchaseItem())) {
                foundIndex = i;
                break;
            }
        }


        if (foundIndex != -1) {
            infos.remove(foundIndex);
        }

        String json = PurchaseInfoJson.toJson(infos);
        prefs.edit().putString("purchaseDetailsInfo", json).apply();
    }

    public static void setSelectedChannelListId(Context context, String selectedChannelListId) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_selected_channel_list_id", selectedChannelListId);
        editor.apply();
    }

    public static String getSelectedChannelListId(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        // Reads through readOrReset, so a non-string value under this key is deleted and null is
        // returned instead of a ClassCastException reaching the caller.
        return readOrReset(context, "pref_selected_channel_list_id", key -> readString(prefs, key));
    }

    private static String readString(SharedPreferences prefs, String key) {
        return prefs.getString(key, null);
    }

    // A value stored under another type is removed and read again
    private static <T> T readOrReset(Context context, String key, Converter<T, String> converter) {
        SharedPreferences preferences = context.getSharedPreferences("SharedPreferencesFile", Context.MODE_PRIVATE);
        try {
            return converter.run(key);
        } catch (ClassCastException e) {
            e.printStackTrace();
            // commit() writes synchronously, so the key is gone before the retry.
            preferences.edit().remove(key).commit();
            // After removal the key is absent, so in the shown use readString returns null and the
            // recursion ends after one retry.
            return readOrReset(context, key, converter);
        }
    }

    /**
     * A concrete subclass keeps the Long element type in its generic superclass, so Gson can
     * deserialize with ReminderList.class without a type token.
     */
    private static class ReminderList extends ArrayList<Long> {}

    public interface Converter<T, R> {
        /**
         * Maps an input of type R to a result of type T. readOrReset passes the key and may call
         * it twice.
         */
        T run(final R value);
    }
}
