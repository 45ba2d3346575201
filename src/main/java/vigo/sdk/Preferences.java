/*
 * Stores and reads string values by name in the private "vigo_prefs" SharedPreferences file. save
 * uses apply, which commits the write asynchronously, and load returns null for a name never
 * saved.
 */
package vigo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

class Preferences {
    private Context context;

    Preferences(Context context) {
        this.context = context;
    }

    void save(String name, String value) {
        SharedPreferences preferences = context.getSharedPreferences("vigo_prefs", Context.MODE_PRIVATE);

        preferences.edit().putString(name, value).apply();
    }

    String load(String name) {
        SharedPreferences preferences = context.getSharedPreferences("vigo_prefs", Context.MODE_PRIVATE);

        return preferences.getString(name, null);
    }
}
