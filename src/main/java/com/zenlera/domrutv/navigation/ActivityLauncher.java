/*
 * Contract for opening a screen from a given activity; AccountsGenLauncher implements it.
 */
package com.zenlera.domrutv.navigation;

import android.app.Activity;

public interface ActivityLauncher {
    void launch(Activity activity);
}
