/*
 * Produces a context whose resources resolve with the Russian (Russia) locale whatever the device
 * setting, and also sets the JVM default locale for the whole process. The locale is written into
 * the configuration with the setter that suits the API level. It is then applied by creating a new
 * configuration context, or below API 17 by updating the resources in place.
 */
package com.zenlera.domrutv.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    @SuppressLint("ObsoleteSdkInt")
    public static ContextWrapper forceRussianLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();

        Locale target = new Locale("ru", "RU");
        // Changes the process-wide default, so String.format and SimpleDateFormat calls that omit
        // a locale also use Russian.
        Locale.setDefault(target);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLocaleApi24(config, target);
        } else {
            setLocaleLegacy(config, target);
        }
        //use deprecated methods for SDK < 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Russian is left-to-right, so this sets the LTR direction.
            config.setLayoutDirection(target);
            //apply config change (layout direction changes with this)
            context = context.createConfigurationContext(config);
        } else {
            //apply config change with deprecated method
            context.getResources()
                   .updateConfiguration(config, context.getResources().getDisplayMetrics());
        }

        // On the legacy path this wraps the original context, whose resources were updated in
        // place.
        return new LocaleContextWrapper(context);
    }


    @SuppressWarnings("deprecation")
    public static void setLocaleLegacy(Configuration config, Locale target) {
        config.locale = target;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setLocaleApi24(Configuration config, Locale target) {
        config.setLocale(target);
    }

}
