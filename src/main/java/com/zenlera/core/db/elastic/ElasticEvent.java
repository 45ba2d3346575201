/*
 * Holds one elastic_event row: an id, where 0 means not yet stored, and the raw JSON text.
 */
package com.zenlera.core.db.elastic;

public class ElasticEvent {

    private long id;

    private String eventJson;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }
}
