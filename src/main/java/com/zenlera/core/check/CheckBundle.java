/*
 * Keyed holder of the inputs a check chain runs against. It comes in three shapes: a showcase item
 * or a suggest response, each stored with its derived ParentControlData, or a bare TV-content
 * flag.
 */
package com.zenlera.core.check;

import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.content.ContentBase;

import java.util.HashMap;

public class CheckBundle {

    private HashMap<String, Object> values;

    public CheckBundle(ContentBase showcase) {
        values = new HashMap<>(2);
        values.put("BUNDLE_SHOWCASE", showcase);
        values.put("BUNDLE_PARENT_CONTROL_DATA", ParentControlData.fromShowcase(showcase));
    }

    public CheckBundle(ContentResponse suggest) {
        values = new HashMap<>(2);
        values.put("BUNDLE_SUGGEST", suggest);
        values.put("BUNDLE_PARENT_CONTROL_DATA", ParentControlData.fromSuggest(suggest));
    }

    public CheckBundle(boolean isForTvContent) {
        values = new HashMap<>(2);
        values.put("BUNDLE_IS_FOR_TV_CONTENT", isForTvContent);
    }

    /**
     * Returns null unless the bundle was built from a showcase.
     */
    public ContentBase getShowcase() {
        return (ContentBase) values.get("BUNDLE_SHOWCASE");
    }

    public ParentControlData getParentControlData() {
        return (ParentControlData) values.get("BUNDLE_PARENT_CONTROL_DATA");
    }

    /**
     * Only the boolean constructor stores this key, and the unboxing cast needs it to be present.
     */
    public boolean isForTvContent() {
        return (boolean) values.get("BUNDLE_IS_FOR_TV_CONTENT");
    }
}
