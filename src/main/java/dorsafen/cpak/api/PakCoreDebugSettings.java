package dorsafen.cpak.api;

/**
 * Debug settings class. Cannot be instantiated. Use the PakCore::getDebugSettings() method to get unique instance
 */
public abstract class PakCoreDebugSettings
{
    /**
     * Debug levels enumeration
     */
    public enum EPakCoreDebugLevel
    {
    };

    /**
     * Sets debug level.
     *
     * @param level : debug level
     */
    public abstract void setLevel(EPakCoreDebugLevel level);

    /**
     * Enables or disables console log.
     *
     * @param enable : true to enable console log
     */
    public abstract void setConsoleLog(boolean enable);

    /**
     * Sets the file log.
     *
     * @param filePath : log file path
     * @return true if file log has been set
     */
    public abstract boolean setFileLog(String filePath);

    /**
     * Sets the log provider.
     *
     * @param logProvider : log provider
     * @return true if log provider has been set
     */
    public abstract boolean setLogProvider(IPakCoreLogProvider logProvider);
}
