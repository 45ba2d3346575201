/*
 * Implements the debug settings API by declaring every setter native, so level, console, file and
 * log-provider changes all go straight to native code through a handle kept for the object's
 * lifetime.
 */
package dorsafen.cpak.wrapper;

import dorsafen.cpak.api.IPakCoreLogProvider;
import dorsafen.cpak.api.PakCoreDebugSettings;

class PakCoreDebugSettingsWrapper extends PakCoreDebugSettings
{
    /**
     * Handle passed in at construction; no Java code in this class reads or changes it afterwards.
     */
    private long nativeReference;

    public PakCoreDebugSettingsWrapper(long ref)
    {
        nativeReference = ref;
    }
    /**
     * Runs super.finalize() before releaseJniResource(), and prints any Throwable instead of
     * letting it escape finalization.
     */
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

    @Override
    public native void setLevel(EPakCoreDebugLevel level);

    @Override
    public native void setConsoleLog(boolean enable);

    @Override
    public native boolean setFileLog(String filePath);

    @Override
    public native boolean setLogProvider(IPakCoreLogProvider logProvider);

    public native void releaseJniResource();
}
