/*
 * Binds the DRM agent API to native code: state, session list, listener registration, server
 * payload, metadata lookup, last error, device id and initialize are each native methods. The
 * object holds only an opaque handle and releases native resources on finalization.
 */
package dorsafen.cpak.wrapper;

import java.util.List;

import dorsafen.cpak.api.IPakCoreNotifListener;
import dorsafen.cpak.api.IPakCorePakState;
import dorsafen.cpak.api.PakCoreDrmAgent;
import dorsafen.cpak.api.PakCoreDrmSession;

class PakCoreDrmAgentWrapper extends PakCoreDrmAgent
{
    /**
     * Handle passed in at construction; no Java code in this class reads or changes it afterwards.
     */
    private long nativeReference;

    public PakCoreDrmAgentWrapper(long ref)
    {
        nativeReference = ref;
    }

    /**
     * super.finalize() runs before releaseJniResource(); any Throwable is printed, not thrown.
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
    public native IPakCorePakState getState();

    @Override
    public native List<PakCoreDrmSession> getDrmSessions();

    @Override
    public native boolean addSessionsChangedListener(IPakCoreNotifListener notifListener);

    @Override
    public native void removeSessionsChangedListener(IPakCoreNotifListener notifListener);

    @Override
    public native String getInitializationPayloadForServer();

    @Override
    public native String getMetadata(String keyName);

    @Override
    public native String getLastGlobalError();

    @Override
    public native String getDeviceId();

    @Override
    public native void initialize(String configuration);

    public native void releaseJniResource();
}
