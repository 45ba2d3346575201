package dorsafen.cpak.api;

/**
 * Listener notified by the DRM agent when its sessions or a session's access change.
 */
public interface IPakCoreNotifListener
{
    /**
     * Called when the observed state has changed.
     */
    void onNotification();
}
