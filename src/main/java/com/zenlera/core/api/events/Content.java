/*
 * Describes the content a player event refers to. Callers fill in the transient input fields plus
 * isLive, and then refineForSerialization copies those inputs into either an Asset or a Catchup
 * object, which are the forms that get emitted.
 */
package com.zenlera.core.api.events;

public class Content {

    public boolean isLive;
    public String streamUrl;
    private Asset asset;
    private Catchup catchup;
    boolean isCatchup;
    private String resourceCategory;
    public long channelSid;

    /**
     * transient keeps these inputs out of serializers that honor the modifier, so their values
     * only leave the object through refineForSerialization.
     */
    public transient long id;
    public transient long resourceId;
    public transient long epgScheduleItemId;
    public transient boolean isTrailer;

    /**
     * Builds exactly one nested object depending on isLive. For example, with isLive false, id 5,
     * resourceId 9 and isTrailer true, the result is asset {id 5, resource_id 9} with
     * resourceCategory "trailer". Calling it again replaces the earlier object, but it does not
     * clear the other branch.
     */
    public void refineForSerialization() {

        if (!isLive) {
            asset = new Asset();
            asset.id = id;
            asset.resource_id = resourceId;
            resourceCategory = isTrailer ? "trailer" : "stream";
        } else {
            catchup = new Catchup();
            catchup.epg_schedule_item_id = epgScheduleItemId;
            isCatchup = true;
        }

    }

    public static final class Asset {
        public Long id;
        public Long resource_id;
    }

    public static final class Catchup {
        Long epg_schedule_item_id;
    }

}
