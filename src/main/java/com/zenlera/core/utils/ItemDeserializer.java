/*
 * Turns one JSON object into a DetailedContent by reading its "type" string, resolving it with
 * ContentType.fromName, choosing a concrete class for that type, and letting the Gson context
 * parse the same object as that class. deserialize only forwards to deserializeItem, which gives
 * direct callers a typed result.
 */
package com.zenlera.core.utils;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.catalog.Season;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.catalog.VodOffer;
import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.models.ContentType;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson deserializer for DetailedContent.
 * Picks the concrete subclass to parse from the "type" field of the item.
 */
public class ItemDeserializer implements com.google.gson.JsonDeserializer {
    @Override
    public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context)
            throws JsonParseException {
        return deserializeItem(json, typeOfT, context);
    }

    public DetailedContent deserializeItem(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context)
            throws JsonParseException {
        // The element must be a JSON object carrying a "type" string; getAsJsonObject throws
        // IllegalStateException for any other element kind.
        com.google.gson.JsonObject jsonObject = json.getAsJsonObject();
        ContentType contentType = ContentType.fromName(jsonObject.get("type").getAsString());
        // When fromName yields null, the item becomes null instead of failing the parse.
        if (contentType == null) return null;
        final Class itemClass;
        switch (contentType) {
            case SERIAL:
                itemClass = Series.class;
                break;
            case SEASON:
                itemClass = Season.class;
                break;
            case PROGRAM:
                itemClass = VodOffer.class;
                break;
            case MOVIE:
                itemClass = PlaybackProgress.class;
                break;
            case SCHEDULE:
                itemClass = Broadcast.class;
                break;
            // Types not listed above, for example, are parsed as the base DetailedContent class.
            default:
                itemClass = DetailedContent.class;
                break;
        }
        // The cast holds only if the chosen class is a DetailedContent subtype; an item whose type
        // resolves to SCHEDULE comes back as a Broadcast.
        return (DetailedContent) context.deserialize(jsonObject, itemClass);
    }
}
