package dorsafen.cpak.api;

/**
 * Progressive buffering descrambling session. Cannot be instantiated. Use PakCoreDescramblingSession::startProgressiveBufferingSession()
 */
public abstract class PakCoreProgressiveBufferingDscSession
{
    public abstract boolean enqueueScrambledBufferData(byte[] buffer) throws Exception;

    public abstract byte[] dequeueClearBufferData(boolean isBufferComplete) throws Exception;

    public abstract void terminateSession();

    public abstract PakCoreDescramblingSession getRelatedDescramblingSession();
}
