package dorsafen.cpak.api;

import java.util.List;

/**
 * Service that provides all actions related to the Content PaK. Not thread safe
 */
public abstract class PakCore
{
    /**
     * Main version information of the API. Used to check consistency between Java and native
     */
    private static final int API_VERSION_MAJOR = 1;
    /**
     * Together with the major above, this makes the Java API version 1.3.3. Change these only
     * together with the native library, because the native side checks them for consistency.
     */
    private static final int API_VERSION_MINOR = 3;
    private static final int API_VERSION_MICRO = 3;

    /**
     * Version information of the CPAKAPI. Used to check consistency between Java and native
     */
    private static final int CPAKAPI_VERSION_MAJOR = 2;
    /**
     * The CPAKAPI version here is 2.6.1. It is tracked separately from the Java API version 1.3.3,
     * so either one can change without the other.
     */
    private static final int CPAKAPI_VERSION_MINOR = 6;
    private static final int CPAKAPI_VERSION_MICRO = 1;

    /**
     * Creates PakCoreService unique instance.
     */
    public native static void createInstance();

    /**
     * Releases PakCoreService unique instance resources.
     */
    public native static void releaseInstance();

    /**
     * Gets PakCore unique instance.
     *
     * @return      PakCore unique instance
     */
    public native static PakCore getInstance();

    /**
     * Gets default DRM agent.
     *
     * @return      default DRM agent
     */
    public abstract PakCoreDrmAgent getDrmAgent();

    /**
     * Gets debug settings.
     *
     * @return      debug settings
     */
    public abstract PakCoreDebugSettings getDebugSettings();

    /**
     * Starts Content PaK service. (i.e: ContentPakService thread).
     *
     * @return      True if service has been started successfully else false.
     */
    public abstract boolean start();

    /**
     * Gets version as string
     *
     * @return      The version string
     */
    public abstract String getVersion();

    /**
     * Open a descrambling session which will not use a DRM solution. This type of session cannot be used
     * for progressive buffering descrambling.
     *
     * @param  streamFormat CAS system is Clearkey & StreamFormat is "video/raw"
     * @param  streamId this parameter is ignored, please to the other PakCore::openDescramblingSession() API for these properties
     * @return clear descrambling session
     */
    public abstract PakCoreDescramblingSession openDescramblingSession(String streamFormat, String streamId);

    /**
     * Opens a descrambling session for the given CAS system using DRM initialization data.
     *
     * @param  casSystem CAS system
     * @param  drmInitData DRM initialization data
     * @return descrambling session
     */
    public abstract PakCoreDescramblingSession openDescramblingSession(String casSystem, byte[] drmInitData);

    /**
     * Get extensions list.
     *
     * @return List of extensions
     */
    public abstract List<? extends PakCoreExtension>getExtensions();


    /**
     * Get Platform parameters.
     *
     * @return Platform parameters
     */
    public abstract PakCorePlatformParameters getPlatformParameters();
}
