/*
 * Returns an ActivityLauncher, whose launch opens its screen from a given activity.
 */
package com.zenlera.domrutv.navigation;

public interface LauncherProvider {
    ActivityLauncher getLauncher();
}
