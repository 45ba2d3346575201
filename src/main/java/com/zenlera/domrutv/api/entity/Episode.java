/*
 * Models a series episode with its season and series ids, plus the API's episode collection
 * wrapper.
 */
package com.zenlera.domrutv.api.entity;

public class Episode {
    public static class Episodes {
        public Episode[] collection;
        public int result;
        public int version;
    }

    public long id;
    public long season_id;
    public long series_id;
    public int index;
    public String title;
}
