package dorsafen.cpak.api;

import java.util.Calendar;

/**
 * DRM entitlement class. Cannot be instantiated.
 */
public abstract class PakCoreDrmEntitlement
{
    /**
     *  Entitlement states
     */
    public enum EEntitlementState implements IPakCoreEntitlementState
    {
        /** Entitlement is missing. */
        MISSING,
        /** Entitlement is usable: rights are valid and can be checked. */
        USABLE
    };

    /**
     * Gets the current entitlement.
     * This method is thread-safe.
     *
     * @return      current entitlement state
     */
    public abstract IPakCoreEntitlementState getState();

    /**
     * Sets DRM entitlement service response for review
     * This method is thread-safe.
     *
     * @param    response : a json encoded DRM service response
     * @param    metadata : a json encoded object containing private metadata. It must be null or not empty
     * {@code {"ProxyAdapted":true,"ProxyAdapter":ProxyServerUrl,"ProxyTunel":true,"ProxyTunnelConfig":{"ProxyServerCert":ProxyServerCert},"ProxyData":{"ProxyDeviceID":ProxyDeviceID,"ProxyServerID":ProxyServerID, "ProxyConfig":{}}}}
     */
    public abstract void setEntitlement(String response, String metadata);

    /**
     * Gets DRM entitlement payload. Client must send this operation
     * in HTTP POST to back end server during media entitlement operation.
     * This method is thread-safe.
     *
     * @return       A stringified JSON object, embedding a DRM service payload. Return an empty string if the needed data for the entitlement is not resolved.
     */
    public abstract String getEntitlementPayloadForServer();

    /**
     * Gets specific application metadata. PaK stores and retrieves metadata from DRM back-end
     * database, provided in its response. This private data of JSON format simplifies the on-shore operations.
     * This method is thread-safe.
     *
     * @return      A comma seperated JSON object listing the entitlement key-value pairs. Return an empty string if not defined in the response.
     */
    public abstract String getSpecificMetadata();

    /**
     * Gets associated unique content ID to the entitlement. This ID is an unique reference to the content.
     * This method is thread-safe.
     *
     * @return      DRM agent resolved content id. Returns an empty string if the service could not be reached
     */
    public abstract String getContentId();

    /**
     * Gets associated content name to the entitlement. This field enables to merge ingested media
     * name in the global implementation.
     * This method is thread-safe.
     *
     * @return      string containing the media name. Returns an empty string if the service could not be reached
     */
    public abstract String getContentName();

    /**
     * Gets remaining viewing window duration, in seconds, following the entitlement creation date.
     * This method is thread-safe.
     *
     * @return      The viewing window length
     */
    public abstract int getViewingWindowDuration();

    /**
     * Gets true if viewing window dates are relative method parameters otherwise false.
     * This method is thread-safe.
     *
     * @return      true or false
     */
    public abstract boolean isViewingWindowRelative();

    /**
     * Gets content availibility expiration date & time, in the current GMT time zone
     * This method is thread-safe.
     *
     * @return       The expiration date
     */
    public abstract Calendar getExpirationDate();


    /**
     * Gets first visualization date & time, in the current GMT time zone, for viewing windows time calculation.
     * This method is thread-safe.
     *
     * @return      The first visualization date and time
     */
    public abstract Calendar getFirstVisualizationDate();

    /**
     * Gets creation date & time, in the current GMT time zone, of the entitlement can be read
     * This method is thread-safe.
     *
     * @return      The creation date and time
     */
    public abstract Calendar getCreationDate();
}
