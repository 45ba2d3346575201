/*
 * Stores string key-value pairs in the app's default shared preferences, opening them from the
 * context on each call.
 */
package com.zenlera.core.api.repository;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zenlera.core.api.data.service.KeyValueStore;

public class PreferencesStorage implements KeyValueStore {
    private final Context context;

    public PreferencesStorage(Context context) {
        this.context = context;
    }

    @Override
    public void storeValue(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // readValue already sees the value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(key, value)
                .apply();
    }

    @Override
    public String readValue(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
