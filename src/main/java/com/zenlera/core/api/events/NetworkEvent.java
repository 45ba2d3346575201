package com.zenlera.core.api.events;

public class NetworkEvent extends Event<NetworkEvent.NetworkData> {
    private static final String EVENT_NAME = "network.state.change";

    //region Life circle

    public NetworkEvent(String state) {
        super(EVENT_NAME);

        NetworkData data = new NetworkData(state);
        setData(data);
    }


    //endregion

    //region Data class

    public class NetworkData extends EventData {
        //DATA
        public String state;

        //region Life circle

        public NetworkData(String state) {
            this.state = state;
        }

        //endregion
    }

    //endregion
}
