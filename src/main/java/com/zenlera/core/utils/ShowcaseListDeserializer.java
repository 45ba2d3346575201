/*
 * Gson deserializer for showcase lists that drops entries whose "type" BlockType does not
 * recognize. Each dropped entry is logged as an UnsupportedOperationException, and the rest of the
 * list is still parsed. Recognized entries go back to Gson for normal Showcase2 mapping and keep
 * their order.
 */
package com.zenlera.core.utils;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShowcaseListDeserializer implements JsonDeserializer<List<Showcase2>> {
    @Override
    public List<Showcase2> deserialize(JsonElement jsonElement, Type type,
                                       JsonDeserializationContext context) throws JsonParseException {
        List<Showcase2> showcases = new ArrayList<>();
        JsonArray array = jsonElement.getAsJsonArray();
        if (array.size() == 0)
            return showcases;

        for (JsonElement element : array) {
            // Every element must be an object with a string "type". If the field is missing, get
            // returns null and this line throws NullPointerException instead of logging and
            // skipping the element.
            String blockType = element.getAsJsonObject().get("type").getAsString();
            if (BlockType.fromName(blockType) != null) {
                showcases.add(context.deserialize(element, Showcase2.class));
            } else {
                Logger.errorThrowable(CallSite.capture(), new UnsupportedOperationException("Unknown type: " + blockType));
            }
        }
        return showcases;
    }
}
