/*
 * Binds the DRM session API to native code: status, access, listener registration, private data,
 * activity check and the related entitlement are all native methods on a handle kept for the
 * object's lifetime.
 */
package dorsafen.cpak.wrapper;

import dorsafen.cpak.api.IPakCoreNotifListener;
import dorsafen.cpak.api.PakCoreDrmEntitlement;
import dorsafen.cpak.api.PakCoreDrmSession;

class PakCoreDrmSessionWrapper extends PakCoreDrmSession
{
    /**
     * Handle passed in at construction; no Java code in this class reads or changes it afterwards.
     */
    private long nativeReference;
    public PakCoreDrmSessionWrapper(long ref)
    {
        nativeReference = ref;
    }
    /**
     * Native release runs before super.finalize(); any Throwable is printed, not thrown.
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
    public native EDRMSessionStatus getStatus();

    @Override
    public native EDRMAccess getAccess();

    @Override
    public native boolean addAccessChangedListener(IPakCoreNotifListener notifListener);

    @Override
    public native void removeAccessChangedListener(IPakCoreNotifListener notifListener);

    @Override
    public native String getPrivateData();

    @Override
    public native boolean isActive();

    @Override
    public native PakCoreDrmEntitlement getRelatedDrmEntitlement();

    public native void releaseJniResource();
}
