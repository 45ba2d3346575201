package dorsafen.cpak.api;

import android.content.Context;

/**
 * Android platform parameters. PakCore::getPlatformParameters() returns this type on Android.
 */
public abstract class PakCoreAndroidPlatformParameters extends PakCorePlatformParameters
{
    /**
     * Sets Android context.
     *
     * @param context : application context
     */
    public abstract void setContext(Context context);
}
