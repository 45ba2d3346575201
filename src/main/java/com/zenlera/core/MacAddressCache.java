/*
 * Lazily reads a MAC string from the "mac" preference and keeps it in memory once found.
 */
package com.zenlera.core;

import android.content.SharedPreferences;

public class MacAddressCache {

    private final SharedPreferences preferences;
    private String cachedMac;

    public MacAddressCache(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean hasMac() {
        return getMac() != null;
    }

    public String getMac() {
        // A null value is not cached, so each call reads preferences again until the key exists.
        if (cachedMac == null) {
            cachedMac = preferences.getString("mac", null);
        }
        return cachedMac;
    }

}
