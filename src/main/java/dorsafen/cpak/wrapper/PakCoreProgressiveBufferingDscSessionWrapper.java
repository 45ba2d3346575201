/*
 * Binds the progressive buffering descrambling session to native code: enqueue, dequeue,
 * termination and the link back to its descrambling session are all native methods.
 */
package dorsafen.cpak.wrapper;

import dorsafen.cpak.api.PakCoreDescramblingSession;
import dorsafen.cpak.api.PakCoreProgressiveBufferingDscSession;

class PakCoreProgressiveBufferingDscSessionWrapper extends PakCoreProgressiveBufferingDscSession
{
    private long nativeReference;
    public PakCoreProgressiveBufferingDscSessionWrapper(long ref)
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
    public native boolean enqueueScrambledBufferData(byte[] buffer) throws Exception;

    @Override
    public native byte[] dequeueClearBufferData(boolean isBufferComplete) throws Exception;

    @Override
    public native void terminateSession();

    @Override
    public native PakCoreDescramblingSession getRelatedDescramblingSession();

    /**
     * Private, so within Java only finalize() in this class can call it.
     */
    private native void releaseJniResource();
}
