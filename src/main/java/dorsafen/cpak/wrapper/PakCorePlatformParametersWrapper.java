/*
 * Implements the Android platform parameters, with the vault buffer, user store path and Android
 * Context setters all native methods on a held handle.
 */
package dorsafen.cpak.wrapper;

import android.content.Context;

import dorsafen.cpak.api.PakCoreAndroidPlatformParameters;

class PakCorePlatformParametersWrapper extends PakCoreAndroidPlatformParameters
{
    private long nativeReference;

    public PakCorePlatformParametersWrapper(long ref)
    {
        nativeReference = ref;
    }

    /**
     * super.finalize() runs before releaseJniResource(); any Throwable is printed rather than
     * rethrown.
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
    public native boolean setOperatorVaultBuffer(byte[] vaultBuffer);

    @Override
    public native boolean setUserStoreFilePath(String filePath);

    @Override
    public native void setContext(Context context);

    public native void releaseJniResource();
}
