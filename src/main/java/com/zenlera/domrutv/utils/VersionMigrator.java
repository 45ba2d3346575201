/*
 * Runs one-time upgrade steps keyed by version code at app start. It then records the current code
 * in the default shared preferences and passes the two migration constants to AppPrefs. A step
 * registered under code n runs when the stored code is at most n and below the current one.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.zenlera.core.AuthManager;
import com.zenlera.core.CoreClient;
import com.zenlera.domrutv.AppConstants;

public class VersionMigrator {
    public static void runVersionMigrations(Context context) {
        final int currentVersionCode = 271;
        final int lastUnprocessedMigration = AppConstants.LAST_UNPROCESSED_MIGRATION;
        final int minRequiredUpgradeMigration = AppConstants.MIN_REQUIRED_UPGRADE_MIGRATION;

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                context);
        // 0 when nothing is stored, so a first run executes both registered steps: the cache clear
        // and the settings migration.
        final int lastRunVersionCode = preferences.getInt("lastRunVersionCode", 0);

        // migration 0
        final Runnable clearCaches = () -> clearCaches(context);

        final SparseArray<Runnable> migrations = new SparseArray<>(67);
        migrations.append(0, clearCaches);
        migrations.append(59, () -> migrateSavedSettings(context));

        // run every migration registered between the last run version and the current one
        for (int i = lastRunVersionCode; i < currentVersionCode; i++) {
            final Runnable runnable = migrations.get(i);
            if (runnable != null) {
                runnable.run();
            }
        }

        if (lastRunVersionCode != currentVersionCode) {
            final Runnable noop = () -> noOpMigration();
            noop.run();
        }

        // mark current version migrated
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lastRunVersionCode", currentVersionCode);
        editor.apply();

        // Runs on every call, whether or not any migration ran.
        AppPrefs.setCurrentVersion(context, minRequiredUpgradeMigration, lastUnprocessedMigration);
    }

    private static void clearCaches(final Context context) {
        CoreClient.clearCaches(context);
    }

    private static void noOpMigration() {
    }

    private static void migrateSavedSettings(final Context context) {
        AuthManager.migrateSavedSettings(context);
    }
}
