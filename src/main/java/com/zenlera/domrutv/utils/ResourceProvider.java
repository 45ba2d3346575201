/*
 * Wraps one Context and reads string resources through its current Resources. getString passes
 * through getString2, and getFormattedString hands its arguments to Resources.getString for
 * substitution.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceProvider {

    private Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    public String getString2(int stringId) {
        return getResources().getString(stringId);
    }

    public String getString(int stringId) {
        return getString2(stringId);
    }

    public String getFormattedString(int stringId, Object... formatArgs) {
        return getResources().getString(stringId, formatArgs);
    }

    public Resources getResources() {
        return context.getResources();
    }

    public Context getContext() {
        return context;
    }
}
