/*
 * Parses a JSON array of showcase items into a list whose elements are parsed as a concrete class
 * chosen from each element's own "type" string. deserializeList walks the array, resolves each
 * type through ContentType.fromName, maps it to a class in itemTypeFor, and asks the Gson context
 * to parse the element as that class. Unlike ItemDeserializer, an unresolved type aborts the whole
 * list with an exception instead of producing null.
 */
package com.zenlera.core.utils;

import com.zenlera.core.api.catalog.AdultRatedFeed;
import com.zenlera.core.api.catalog.AdultRatedItem;
import com.zenlera.core.api.catalog.AgeRatedItem;
import com.zenlera.core.api.catalog.AgeRatedOffer;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Bundle2;
import com.zenlera.core.api.catalog.BundleItem;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.MovieOffer;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.OfferedContent;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.catalog.RatedItemExtra;
import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.core.api.catalog.Season;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.catalog.TypedItem;
import com.zenlera.core.api.catalog.VodOffer;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.models.ContentType;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShowcaseListDeserializer2 implements com.google.gson.JsonDeserializer {

    @Override
    public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        return deserializeList(json, typeOfT, context);
    }

    /**
     * Output keeps the array order, so elements typed EPISODE then SCHEDULE come back as an
     * Episode followed by a Broadcast.
     */
    public List<ContentBase> deserializeList(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context)
            throws JsonParseException {
        // The raw list accepts the Object results of context.deserialize without casts; nothing
        // checks that they are ContentBase instances.
        List list = new ArrayList<>();
        // The JSON must be an array; getAsJsonArray throws IllegalStateException otherwise.
        com.google.gson.JsonArray array = json.getAsJsonArray();
        if (array.size() == 0) return list;
        for (com.google.gson.JsonElement element : array) {
            // Each element must be an object with a "type" string before its class can be chosen.
            final Type itemType = itemTypeFor(ContentType.fromName(element.getAsJsonObject().get("type").getAsString()));
            list.add(context.deserialize(element, itemType));
        }
        return list;
    }

    private Type itemTypeFor(ContentType itemType) {
        // This unchecked exception is not a JsonParseException. One element whose type fails to
        // resolve makes the whole list fail.
        if (itemType == null) throw new RuntimeException("missing showcase item type");
        final Class type;
        switch (itemType) {
            case CATEGORY: {
                type = AgeRatedItem.class;
                break;
            }
            case CHANNEL: {
                type = Content.class;
                break;
            }
            case CHANNEL_PACKAGE: {
                type = SeriesOffer.class;
                break;
            }
            case CHANNEL_PACKAGE_ROOT: {
                type = MovieOffer.class;
                break;
            }
            case COLLECTION: {
                type = OfferedContent.class;
                break;
            }
            case EPISODE: {
                type = Episode.class;
                break;
            }
            case GENRE: {
                type = BundleItem.class;
                break;
            }
            case GIFT: {
                type = AgeRatedOffer.class;
                break;
            }
            case GLOBAL_CHANNEL: {
                type = AdultRatedItem.class;
                break;
            }
            case MOVIE: {
                type = PlaybackProgress.class;
                break;
            }
            case NOTIFICATION: {
                type = TypedItem.class;
                break;
            }
            case OFFER: {
                type = Offer.class;
                break;
            }
            case PACKAGE: {
                type = OfferGroup.class;
                break;
            }
            case PERSON: {
                type = RoleList.class;
                break;
            }
            case PROGRAM: {
                type = VodOffer.class;
                break;
            }
            case PROMOTION: {
                type = RatedItemExtra.class;
                break;
            }
            case PROVIDER: {
                type = AdultRatedFeed.class;
                break;
            }
            case SCHEDULE: {
                type = Broadcast.class;
                break;
            }
            case SEASON: {
                type = Season.class;
                break;
            }
            case SERIAL: {
                type = Series.class;
                break;
            }
            case SUBSCRIPTION: {
                type = Bundle2.class;
                break;
            }
            // ContentType constants not listed above are parsed as plain ContentBase.
            default: {
                type = ContentBase.class;
                break;
            }
        }
        // A Class is itself a Type, so it can go straight to context.deserialize.
        return type;
    }
}
