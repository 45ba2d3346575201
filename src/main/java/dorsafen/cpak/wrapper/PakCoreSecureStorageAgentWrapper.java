/*
 * Key/value storage agent whose clear, getItem, removeItem and setItem are native methods, while
 * getName is answered in Java.
 */
package dorsafen.cpak.wrapper;

import dorsafen.cpak.api.securestorage.PakCoreSecureStorageAgent;

class PakCoreSecureStorageAgentWrapper extends PakCoreSecureStorageAgent
{
    private long nativeReference;

    /**
     * Returns the same fixed name on each call without calling into native code.
     */
    @Override
    public String getName()
    {
        return "SecureStorageAgent";
    }

    public PakCoreSecureStorageAgentWrapper(long ref)
    {
        nativeReference = ref;
    }

    /**
     * super.finalize() runs before the native release; errors are printed.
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
    public native void clear();

    @Override
    public native String getItem(String key);

    @Override
    public native void removeItem(String key);

    @Override
    public native boolean setItem(String key, String value);

    public native void releaseJniResource();
}
