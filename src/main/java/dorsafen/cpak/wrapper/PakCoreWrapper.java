/*
 * Binds the PakCore service API to native code: start, version, DRM agent, debug settings,
 * platform parameters, extensions and both openDescramblingSession overloads are native methods,
 * and finalization calls releaseJniResource().
 */
package dorsafen.cpak.wrapper;

import java.util.List;

import dorsafen.cpak.api.PakCore;
import dorsafen.cpak.api.PakCoreDebugSettings;
import dorsafen.cpak.api.PakCoreDescramblingSession;
import dorsafen.cpak.api.PakCoreDrmAgent;
import dorsafen.cpak.api.PakCoreExtension;
import dorsafen.cpak.api.PakCorePlatformParameters;

/**
 * Declares no handle field or constructor, unlike the other wrappers, so any native state tied to
 * this object is not held in Java fields.
 */
class PakCoreWrapper extends PakCore
{
    protected void finalize()
    {
        try
        {
            super.finalize();
            this.releaseJniResource();

        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public native PakCoreDrmAgent getDrmAgent();

    public native PakCoreDebugSettings getDebugSettings();

    public native boolean start();

    @Override
    public native String getVersion();

    @Override
    public native PakCoreDescramblingSession openDescramblingSession(String casSystem, String format);

    @Override
    public native PakCoreDescramblingSession openDescramblingSession(String casSystem, byte[] drmInitData);

    @Override
    public native List<? extends PakCoreExtension> getExtensions();

    @Override
    public native PakCorePlatformParameters getPlatformParameters();

    public native void releaseJniResource();
}
