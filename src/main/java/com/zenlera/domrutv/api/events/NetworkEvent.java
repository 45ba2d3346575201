/*
 * Logs a change in network connectivity as a network.state.change event whose data is the single
 * state string given by the caller.
 */
package com.zenlera.domrutv.api.events;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkEvent extends Event<NetworkEvent.NetworkData>{

    private static final String EVENT_NAME = "network.state.change";

    public NetworkEvent(String state) {
        super(EVENT_NAME);
        setData(new NetworkData(state));
    }

    public class NetworkData extends EventData {
        String mState;

        public NetworkData(String state) {
            mState = state;
        }

        @Override
        public JSONObject getData() {
            JSONObject data = new JSONObject();
            try {
                // A null state is put as null, which leaves the key out of the JSON.
                data.put("state", mState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data;
        }
    }
}
