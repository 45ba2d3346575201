/*
 * Counts activity lifecycle callbacks in static fields shared by all instances, once registered
 * through registerActivityLifecycleCallbacks. Because the counters only grow, startedCount reaches
 * 1 just once per process, so the launch counter is incremented on the first start only.
 * isInForeground reports true while more activities have started than stopped.
 */
package com.zenlera.domrutv.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenlera.domrutv.utils.AppPrefs;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  private static int startedCount;
  private static int stoppedCount;
  private static int pausedCount;
  private static int resumedCount;

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override public void onActivityStarted(Activity activity) {
    startedCount++;
    if (startedCount == 1) {
      AppPrefs.incrementLaunchCounter(activity);
    }
  }

  @Override public void onActivityResumed(Activity activity) {
    resumedCount++;
  }

  @Override public void onActivityPaused(Activity activity) {
    pausedCount++;
  }

  @Override public void onActivityStopped(Activity activity) {
    stoppedCount++;
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override public void onActivityDestroyed(Activity activity) {
  }

  /**
   * E.g. after two starts and one stop, 2 > 1 gives true; after a matching stop, 2 > 2 gives
   * false.
   */
  public static boolean isInForeground() {
    return startedCount > stoppedCount;
  }
}
