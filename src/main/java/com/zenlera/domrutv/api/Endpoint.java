/*
 * Resolves the discovery server address: release builds always get ApiInterface.URL_BASE, while
 * other builds read an override from private preferences once and cache it.
 */
package com.zenlera.domrutv.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.BuildConfig;

public class Endpoint {
    public static final String PREFS_PATH = "sotal";
    public static final String PREFS_DISCOVERY = "discovery";

    private static String mDiscovery;

    public static String getDiscovery() {
        if (!"release".equals(BuildConfig.BUILD_TYPE)) {
            if (TextUtils.isEmpty(mDiscovery)) {
                SharedPreferences prefs = App.getInstance().getSharedPreferences(PREFS_PATH, Context.MODE_PRIVATE);
                mDiscovery = prefs.getString(PREFS_DISCOVERY, ApiInterface.URL_BASE);
            }
            return mDiscovery;
        }

        return ApiInterface.URL_BASE;
    }

    /**
     * Changes only the in-memory value, not the preferences, and has no effect in release builds;
     * null or empty restores URL_BASE.
     */
    public static void setDiscovery(String discovery) {
        if (TextUtils.isEmpty(discovery)) {
            mDiscovery = ApiInterface.URL_BASE;
        } else {
            mDiscovery = discovery;
        }
    }
}
