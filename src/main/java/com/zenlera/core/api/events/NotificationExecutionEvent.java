/*
 * An analytics event named notification.execute that records which communication task was acted
 * on, the action taken and the asset involved.
 */
package com.zenlera.core.api.events;

public class NotificationExecutionEvent extends Event<NotificationExecutionEvent.NotificationExecutionData> {

    /**
     * Название события
     */
    private static final String EVENT_NAME = "notification.execute";

    /**
     * Known action values for the action argument; the constructor stores whatever string it is
     * given without checking it against these.
     */
    public static final String ACTION_TV_PROGRAM_OPEN = "tv.program.open";
    public static final String ACTION_VOD_BUY = "vod.buy";
    public static final String ACTION_VOD_OPEN = "vod.open";
    public static final String ACTION_TRAILER_PLAY = "trailer.play";
    public static final String ACTION_SUBSCRIPTION_OPEN = "subscription.open";

    public NotificationExecutionEvent(long communication_task_rk, String action, long assetId) {
        super(EVENT_NAME);
        setData(new NotificationExecutionEvent.NotificationExecutionData(communication_task_rk, action, assetId));
    }

    /**
     * An inner class that is not static, so it can only be created through an enclosing
     * NotificationExecutionEvent, as the constructor does.
     */
    public class NotificationExecutionData extends EventData {

        public long communication_task_rk;
        public String action;
        public long assetId;

        public NotificationExecutionData(long communication_task_rk, String action, long assetId) {

            this.communication_task_rk = communication_task_rk;
            this.action = action;
            this.assetId = assetId;

        }

    }


}
