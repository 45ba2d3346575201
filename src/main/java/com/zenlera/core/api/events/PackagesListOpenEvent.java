/*
 * Raises an event named packages.list.open whose data object has no fields, so listeners get only
 * the name.
 */
package com.zenlera.core.api.events;

public class PackagesListOpenEvent extends Event<PackagesListOpenEvent.PackagesListOpenData> {

    private static final String EVENT_NAME = "packages.list.open";

    public PackagesListOpenEvent() {
        super(EVENT_NAME);

        PackagesListOpenData data = new PackagesListOpenData();
        setData(data);
    }

    public class PackagesListOpenData extends EventData {

    }
}
