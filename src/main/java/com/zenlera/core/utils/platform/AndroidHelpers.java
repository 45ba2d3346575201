package com.zenlera.core.utils.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class AndroidHelpers {

    /**
     * Get a usable cache directory (external if available, internal otherwise).
     *
     * @param context The context to use
     * @param uniqueName A unique directory name to append to the cache dir
     * @return The cache dir
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Without an external cache dir, fall back to the parent of the internal cache dir
        File externalCacheDir = context.getExternalCacheDir();
        // Without an external cache dir, this falls back to the app's data directory, the parent
        // of the cache dir, not a cache dir itself.
        String externalCachePath = externalCacheDir == null ?
                context.getCacheDir().getParent() : externalCacheDir.getPath();

        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        final String cachePath =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                        !Environment.isExternalStorageRemovable() ? externalCachePath :
                        context.getCacheDir().getPath();

        // uniqueName is appended as a subdirectory, which is not created here.
        return new File(cachePath + File.separator + uniqueName);
    }

    public static int getVersionCode(Context context) {

        // Stays 1 when the package lookup fails.
        int versionCode = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
