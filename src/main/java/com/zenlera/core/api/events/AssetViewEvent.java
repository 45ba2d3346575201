/*
 * An analytics event named asset.view whose payload carries the id of the viewed asset. Event
 * stamps the event time, in seconds, when the object is constructed.
 */
package com.zenlera.core.api.events;

public class AssetViewEvent extends Event<AssetViewEvent.AssetViewData> {

    /**
     * Название события
     */
    private static final String EVENT_NAME = "asset.view";


    public AssetViewEvent(long assetId) {
        super(EVENT_NAME);
        setData(new AssetViewEvent.AssetViewData(assetId));
    }

    public class AssetViewData extends EventData {

        /**
         * Serialized under the snake_case name asset_id, while the constructor parameter is
         * assetId.
         */
        public long asset_id;

        public AssetViewData(long assetId) {

            asset_id = assetId;

        }

    }


}
