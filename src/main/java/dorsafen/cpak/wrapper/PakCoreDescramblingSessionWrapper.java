/*
 * Implements the descrambling session API with no Java logic of its own: buffer enqueue and
 * dequeue, flushing, key and signalization updates, session type, EMI, key retrieval and
 * termination are all native methods. The same object also hands out its DRM session and starts
 * progressive buffering sessions, both produced by native code. Native resources are released when
 * the object is finalized.
 */
package dorsafen.cpak.wrapper;

import java.util.EnumSet;

import dorsafen.cpak.api.PakCoreDescramblingSession;
import dorsafen.cpak.api.PakCoreDrmSession;
import dorsafen.cpak.api.PakCoreProgressiveBufferingDscSession;
import dorsafen.cpak.api.PakCoreUniversalUniqueID;

class PakCoreDescramblingSessionWrapper extends PakCoreDescramblingSession
{
    /**
     * Handle passed in at construction; no Java code in this class reads or changes it afterwards.
     */
    private long nativeReference;
    public PakCoreDescramblingSessionWrapper(long ref)
    {
        nativeReference = ref;
    }
    /**
     * releaseJniResource() runs first, then super.finalize(); a Throwable from either is printed
     * rather than rethrown.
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
    public native void flushBuffers() throws Exception;

    @Override
    public native byte[] dequeueClearBuffer() throws Exception;

    /**
     * Takes the scrambling control as an enum value; the overload below takes it as a raw byte
     * array instead.
     */
    @Override
    public native boolean enqueueScrambledBuffer(byte[] buffer, EScramblingControl scramblingControl)  throws Exception;

    @Override
    public native boolean enqueueScrambledBuffer(byte[] buffer, byte[] scramblingCtrl)  throws Exception;

    @Override
    public native PakCoreProgressiveBufferingDscSession startProgressiveBufferingSession(byte[] header) throws Exception;

    @Override
    public native PakCoreDrmSession getDrmSession() throws Exception;

    @Override
    public native EnumSet<EDescramblingSessionType> getDescramblingSessionType() throws Exception;

    @Override
    public native void terminateDescramblingSession();

    @Override
    public native int getDrmContentEMI() throws Exception;

    @Override
    public native boolean updateKeyId(PakCoreUniversalUniqueID keyId) throws Exception;

    @Override
    public native boolean updateSignalization(byte[] signalization) throws Exception;

    @Override
    public native byte[] getDescramblingKey() throws Exception;

    public native void releaseJniResource();
}
