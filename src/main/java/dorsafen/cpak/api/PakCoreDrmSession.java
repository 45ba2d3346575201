package dorsafen.cpak.api;

/**
 * DRM session class. Cannot be instantiated. Must be retrieved using PakCoreDrmAgent::getDrmSessions()
 */
public abstract class PakCoreDrmSession
{
    /**
     * DRM session status enumeration.
     */
    public enum EDRMSessionStatus
    {
        /** Session has failed to access content server. */
        WAITING_FOR_ENTITLEMENT,
        /** Session has retrieved entitlement content is usable. */
        OPENED,
        /** Support for future use*/
        FAILED,
        /** Session has had a critical failure which prevents further processing. */
        FAILED_NOT_ALLOWED
    };

    /**
     * DRM session access enumeration.
     */
    public enum EDRMAccess
    {
        /** Media is accessible. */
        GRANTED,
        /** Media is made inaccessible by back-end notification. */
        DENIED,
        /** Media has expired and cannot be accessed. */
        DENIED_EXPIRED,
        /** Invalid or non-existent entitlement */
        DENIED_INVALID_ENTITLEMENT
   };

    /**
     * Gets session status.
     * This method is thread-safe.
     *
     * @return      session current status.
     */
    public abstract EDRMSessionStatus getStatus();

    /**
     * Gets current access state of the session.
     * This method is thread-safe.
     *
     * @return      session current access state.
     */
    public abstract EDRMAccess getAccess();

    /**
     * Adds a listener to be notified when session's status change.
     * @param  notifListener : listener
     * @return      true if listener has been successfully added or false otherwise
     */
    public abstract boolean addAccessChangedListener(IPakCoreNotifListener notifListener);

    /**
     * Removes a listener to be notified when session's status change.
     *
     * @param  notifListener : listener
     */
    public abstract void removeAccessChangedListener(IPakCoreNotifListener notifListener);

    /**
     * Gets the released private user metadata of the entitlement.
     * This method is thread-safe.
     *
     * @return     Released user metadata, possibly empty string.
     */
    public abstract String getPrivateData();

    /**
     * Active properties check
     * This method is thread-safe
     */
    public abstract boolean isActive();


    /**
    * Gets last sent related DRM entitlement
    * This method is thread-safe.
    *
    * @return       last sent entitlement or null if the entitlement does not exist
    */
    public abstract PakCoreDrmEntitlement getRelatedDrmEntitlement();
}
