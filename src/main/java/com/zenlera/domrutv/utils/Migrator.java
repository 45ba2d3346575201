package com.zenlera.domrutv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;

/**
 * Runs the migrations needed when the app is updated
 * from an earlier version.
 */
public class Migrator {

    public static final String LAST_RUN_VERSION_CODE = "lastRunVersionCode";


    /**
     * Each migration keyed k runs when lastVersion <= k < currentVersion, in ascending order. A
     * fresh install reads 0 and runs keys 0 and 59. A stored 60 runs none. A new key must be below
     * currentVersion to run.
     */
    public static void migrate(Context context) {
        int currentVersion = 85;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int lastVersion = preferences.getInt(LAST_RUN_VERSION_CODE, 0);

        Runnable migrationToInitial = () -> ErCore.clearCaches(context);/* migrate from some ancient version, we should clean cache data*/
        // 21 is only the initial capacity.
        SparseArray<Runnable> migrations = new SparseArray<>(21);
        migrations.append(0, migrationToInitial);
        Runnable migrationTo59 = () -> AuthManager.migrateSavedSettings(context);
        migrations.append(59, migrationTo59);

        // If the stored version exceeds currentVersion, nothing runs, but the stored value is
        // still overwritten.
        for (int i = lastVersion; i < currentVersion; i++) {
            Runnable run = migrations.get(i);
            if (run != null)
                run.run();
        }

        if (lastVersion != currentVersion) {
            Runnable runOnEveryMigration = () -> {

                // reserved for things we should do on every migrated version
            };
            runOnEveryMigration.run();
        }


        // save the last run version
        preferences.edit().putInt(LAST_RUN_VERSION_CODE, currentVersion).apply();
    }
}
