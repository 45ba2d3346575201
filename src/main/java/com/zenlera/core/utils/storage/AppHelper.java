/*
 * Android Context helpers that choose a cache file location and read the app's version code.
 */
package com.zenlera.core.utils.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class AppHelper {
  public static File cacheFile(Context context, String uniqueName) {
    File cacheDir = context.getExternalCacheDir();
    final String cachePath =
        cacheDir == null ? context.getCacheDir().getPath() : cacheDir.getPath();
    // When external storage is not mounted and is removable, the internal cache directory is used
    // even if getExternalCacheDir returned a path. Otherwise the external directory is preferred,
    // with the internal one as fallback when it is null.
    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment
        .isExternalStorageRemovable()) {
      return new File(context.getCacheDir().getPath() + File.separator + uniqueName);
    }

    return new File(cachePath + File.separator + uniqueName);
  }

  public static int getVersionCode(Context context) {
    // 1 is returned when the package lookup fails.
    int versionCode = 1;
    try {
      versionCode =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }
}
