package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;

public class EPG {
    public long id;
    public long epg_channel_id;
    public ArrayList<Schedule> schedule = new ArrayList<>();

    public static class EPGList extends ArrayList<EPG> {
    }

    public static class EPGs extends Result {
        public EPGList channels;
    }
}
