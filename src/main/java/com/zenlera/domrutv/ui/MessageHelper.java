/*
 * Shows short or long toasts and snackbars, mapping the local Duration enum to each widget's own
 * length constant.
 */
package com.zenlera.domrutv.ui;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.zenlera.domrutv.App;

public class MessageHelper {
    public static void showToast(int resId, Duration duration) {
        int toastDuration = toToastDuration(duration);
        // Uses the application instance as the context, so a toast needs no view, unlike the
        // snackbar methods.
        Toast.makeText(App.getInstance(), resId, toastDuration).show();
    }

    public static void showSnackbar(View rootView, int messageRes, Duration durationType) {
        Snackbar.make(rootView, messageRes, toSnackbarDuration(durationType)).show();
    }

    public static void showSnackbarText(View rootView, String message, Duration durationType) {
        Snackbar.make(rootView, message, toSnackbarDuration(durationType)).show();
    }

    private static int toSnackbarDuration(Duration duration) {
        // For example, SHORT maps to Snackbar.LENGTH_SHORT; a null duration makes the enum switch
        // throw NullPointerException before any case is checked.
        switch (duration) {
            case LONG:
                return Snackbar.LENGTH_LONG;
            case SHORT:
                return Snackbar.LENGTH_SHORT;
            // Reached only if Duration gains a constant that is not handled here.
            default:
                throw new IllegalArgumentException("unknown durationType = " + duration);
        }
    }

    private static int toToastDuration(Duration duration) {
        switch (duration) {
            case LONG:
                return Toast.LENGTH_LONG;
            case SHORT:
                return Toast.LENGTH_SHORT;
            default:
                throw new IllegalArgumentException("unknown durationType = " + duration);
        }
    }

    public enum Duration {
        LONG,
        SHORT
    }
}
