/*
 * Binds the DRM entitlement API to native code; setEntitlement and every getter, including the
 * three Calendar dates and the viewing-window values, are native methods, so each result comes
 * straight from the native side through a held handle.
 */
package dorsafen.cpak.wrapper;

import java.util.Calendar;

import dorsafen.cpak.api.IPakCoreEntitlementState;
import dorsafen.cpak.api.PakCoreDrmEntitlement;

class PakCoreDrmEntitlementWrapper extends PakCoreDrmEntitlement
{
    /**
     * Handle passed in at construction; no Java code in this class reads or changes it afterwards.
     */
    private long nativeReference;

    public PakCoreDrmEntitlementWrapper(long ref)
    {
        nativeReference = ref;
    }

    /**
     * Releases the native resource before super.finalize(); any Throwable is printed rather than
     * rethrown.
     */
    protected void finalize()
    {
        try
        {
            this.releaseJniResource();
            super.finalize();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public native IPakCoreEntitlementState getState();

    @Override
    public native void setEntitlement(String response, String metadata);

    @Override
    public native String getEntitlementPayloadForServer();

    @Override
    public native String getSpecificMetadata();

    @Override
    public native String getContentId();

    @Override
    public native String getContentName();

    @Override
    public native int getViewingWindowDuration();

    @Override
    public native boolean isViewingWindowRelative();

    @Override
    public native Calendar getExpirationDate();

    @Override
    public native Calendar getFirstVisualizationDate();

    @Override
    public native Calendar getCreationDate();

    public native void releaseJniResource();
}
