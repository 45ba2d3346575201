/*
 * A monitoring event with subtype image.resource.missing.error that records the numeric identifier
 * and the tag of an image resource that could not be found.
 */
package com.zenlera.core.api.events;

public class ImageResourceMissingErrorEvent extends MonitorEvent<ImageResourceMissingErrorEvent.Data> {

    static private final String NAME = "image.resource.missing.error";

    public static class Data extends MonitorData {

        public final long identifier;
        public final String tag;

        public Data(long identifier, String tag) {
            super(NAME);
            this.identifier = identifier;
            this.tag = tag;
        }
    }

    public ImageResourceMissingErrorEvent(long identifier, String tag) {
        setData(new Data(identifier, tag));
    }
}
