package dorsafen.cpak.api;

import java.util.EnumSet;

/**
 * Descrambling session class. Cannot be instantiated. Use the PakCore::openDescramblingSession() methods to get an instance
 */
public abstract class PakCoreDescramblingSession
{
    /**
     * Scrambling control enumeration
     */
    public enum EScramblingControl
    {
    };

    /**
     * Descrambling session types enumeration
     */
    public enum EDescramblingSessionType
    {
    };

    public abstract void flushBuffers() throws Exception;

    public abstract byte[] dequeueClearBuffer() throws Exception;

    public abstract boolean enqueueScrambledBuffer(byte[] buffer, EScramblingControl scramblingControl) throws Exception;

    public abstract boolean enqueueScrambledBuffer(byte[] buffer, byte[] scramblingCtrl) throws Exception;

    public abstract PakCoreProgressiveBufferingDscSession startProgressiveBufferingSession(byte[] header) throws Exception;

    public abstract PakCoreDrmSession getDrmSession() throws Exception;

    public abstract EnumSet<EDescramblingSessionType> getDescramblingSessionType() throws Exception;

    public abstract void terminateDescramblingSession();

    public abstract int getDrmContentEMI() throws Exception;

    public abstract boolean updateKeyId(PakCoreUniversalUniqueID keyId) throws Exception;

    public abstract boolean updateSignalization(byte[] signalization) throws Exception;

    public abstract byte[] getDescramblingKey() throws Exception;
}
