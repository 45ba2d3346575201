/*
 * Stores a string under an id, and reads one back by id and tag.
 */
package com.zenlera.core.api.data.service;

public interface KeyValueStore {

    void storeValue(String id, String name);

    String readValue(String id, String tag);

}
