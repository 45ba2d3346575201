package dorsafen.cpak.api;

/**
 * Extension of the Content PaK. Use the PakCore::getExtensions() method to get extensions list.
 */
public abstract class PakCoreExtension
{
    /**
     * Gets extension name.
     *
     * @return extension name
     */
    public abstract String getName();
}
