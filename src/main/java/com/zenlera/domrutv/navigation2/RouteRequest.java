/*
 * Cicerone screen that carries a key and an optional data object, plus an optional ready-made
 * intent or fragment. getFragment and getActivityIntent return only what the setters stored, and
 * null otherwise. The routers in this package pass screen arguments through the data object.
 */
package com.zenlera.domrutv.navigation2;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class RouteRequest extends ru.terrakok.cicerone.android.support.SupportAppScreen {

    private Intent intent;
    private Fragment fragment;
    private Object data;

    public RouteRequest(String key) {
        this(key, null);
    }

    public RouteRequest(String key, Object data) {
        // screenKey is the field inherited from SupportAppScreen, set directly because there is no
        // setter.
        this.screenKey = key;
        this.data = data;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        return intent;
    }

    /**
     * True if either target was set; the data object does not count.
     */
    public boolean hasTarget() {
        return intent != null || fragment != null;
    }

    public Object getData() {
        return data;
    }

}
