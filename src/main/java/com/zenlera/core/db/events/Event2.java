/*
 * Plain data holder for one stored event: a numeric row id and the event's JSON text, filled in
 * and read back by the event DAO.
 */
package com.zenlera.core.db.events;

public class Event2{

    private long id;
    private String eventJson;

    public Event2() {
    }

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
