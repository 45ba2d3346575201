/*
 * Records that an asset was viewed as an asset.view event. The constructor wraps the id in
 * AssetViewData, whose getData writes it as a single asset_id field.
 */
package com.zenlera.domrutv.api.events;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetViewEvent extends Event<AssetViewEvent.AssetViewData> {

    private static final String EVENT_NAME = "asset.view";

    public AssetViewEvent(long asset_id) {
        super(EVENT_NAME);
        setData(new AssetViewData(asset_id));
    }

    public class AssetViewData extends EventData {

        private long asset_id;

        public AssetViewData(long asset_id) {
            this.asset_id = asset_id;
        }

        @Override
        public JSONObject getData() {
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("asset_id", asset_id);
            } catch (JSONException e) {
                // On a JSONException the empty object is returned rather than the error being
                // thrown.
                e.printStackTrace();
            }
            return jsonData;
        }
    }
}
