package dorsafen.cpak.api.securestorage;

import dorsafen.cpak.api.PakCoreExtension;

/**
 * Secure storage extension. Cannot be instantiated. Get it from PakCore::getExtensions()
 */
public abstract class PakCoreSecureStorageAgent extends PakCoreExtension
{
    public abstract void clear();

    public abstract String getItem(String key);

    public abstract void removeItem(String key);

    public abstract boolean setItem(String key, String value);
}
