package dorsafen.cpak.api;

/**
 * Platform parameters class. Cannot be instantiated. Use the PakCore::getPlatformParameters() method to get unique instance.
 * Parameters must be set before PakCore::start().
 */
public abstract class PakCorePlatformParameters
{
    /**
     * Sets operator vault buffer.
     *
     * @param vaultBuffer : operator vault
     * @return true if vault buffer has been set
     */
    public abstract boolean setOperatorVaultBuffer(byte[] vaultBuffer);

    /**
     * Sets user store file path.
     *
     * @param filePath : user store folder
     * @return true if path has been set
     */
    public abstract boolean setUserStoreFilePath(String filePath);
}
