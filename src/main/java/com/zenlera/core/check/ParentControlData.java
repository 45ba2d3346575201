/*
 * Converts age-restriction data from many catalog item types, and from suggest responses, into one
 * serializable record: rating, adult flag, PIN requirement and item id. CheckBundle builds the
 * record once, when the bundle is created, and exposes it to checkers. Most branches without an
 * item id use -1 for the id and false for the PIN flag. Anything unrecognized gets a neutral
 * record.
 */
package com.zenlera.core.check;

import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.catalog.AdultRatedFeed;
import com.zenlera.core.api.catalog.AdultRatedItem;
import com.zenlera.core.api.catalog.AgeRatedItem;
import com.zenlera.core.api.catalog.AgeRatedOffer;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.ChannelItem;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.OfferedContent;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.content.MediaItem;

import java.io.Serializable;

public class ParentControlData implements Serializable {

    /**
     * Age rating, or 0 for MediaItem and unrecognized inputs; for Broadcast it holds
     * getGlobalCount.
     */
    private final int rating;
    private final boolean enabled;
    private final boolean requiresPin;
    /**
     * -1 means the record is tied to no specific item.
     */
    private final long itemId;

    private ParentControlData(int rating, boolean enabled, boolean requiresPin, long itemId) {
        this.rating = rating;
        this.enabled = enabled;
        this.requiresPin = requiresPin;
        this.itemId = itemId;
    }

    public int getRating() {
        return rating;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRequiresPin() {
        return requiresPin;
    }

    public long getItemId() {
        return itemId;
    }

    /**
     * Branches are tested in order and the first matching instanceof wins, so an object that is an
     * instance of several listed types is mapped by the earliest of them. For Content, ChannelItem
     * and AdultRatedItem, the PIN flag mirrors the adult flag and the item's own id is kept. A
     * null argument matches no branch and gets the neutral fallback (0, false, false, -1).
     */
    public static ParentControlData fromShowcase(ContentBase showcase) {
        if (showcase instanceof Content) {
            Content content = (Content) showcase;
            return new ParentControlData(content.getAge(),
                    content.isAdult(),
                    content.isAdult(),
                    content.id);
        } else if (showcase instanceof ChannelItem) {
            ChannelItem channelItem = (ChannelItem) showcase;
            return new ParentControlData(channelItem.getAgeRating(),
                    channelItem.isAdult(),
                    channelItem.isAdult(),
                    channelItem.getChannelId());
        } else if (showcase instanceof Broadcast) {
            // Broadcast maps differently: the PIN flag comes from isGlobalAvailable and the id
            // from the first episode.
            Broadcast broadcast = (Broadcast) showcase;
            return new ParentControlData(broadcast.getGlobalCount(),
                    broadcast.isAdult(),
                    broadcast.isGlobalAvailable(),
                    broadcast.getFirstEpisodeId());
        } else if (showcase instanceof AdultRatedItem) {
            AdultRatedItem adultRatedItem = (AdultRatedItem) showcase;
            return new ParentControlData(adultRatedItem.getAge(),
                    adultRatedItem.isAdult(),
                    adultRatedItem.isAdult(),
                    adultRatedItem.id);
        } else if (showcase instanceof OfferGroup) {
            OfferGroup offerGroup = (OfferGroup) showcase;
            return new ParentControlData(offerGroup.getAge(), offerGroup.isAdult(), false, -1);
        } else if (showcase instanceof OfferedContent) {
            OfferedContent offeredContent = (OfferedContent) showcase;
            return new ParentControlData(offeredContent.getAge(), offeredContent.isAdult(), false, -1);
        } else if (showcase instanceof AgeRatedItem) {
            AgeRatedItem ageRatedItem = (AgeRatedItem) showcase;
            return new ParentControlData(ageRatedItem.getAge(), ageRatedItem.isAdult(), false, -1);
        } else if (showcase instanceof AgeRatedOffer) {
            AgeRatedOffer ageRatedOffer = (AgeRatedOffer) showcase;
            return new ParentControlData(ageRatedOffer.getAge(), ageRatedOffer.isAdult(), false, -1);
        } else if (showcase instanceof AdultRatedFeed) {
            AdultRatedFeed adultRatedFeed = (AdultRatedFeed) showcase;
            return new ParentControlData(adultRatedFeed.getAge(), adultRatedFeed.isAdult(), false, -1);
        } else if (showcase instanceof DetailedContent) {
            DetailedContent detailedContent = (DetailedContent) showcase;
            return new ParentControlData(detailedContent.getAge(), detailedContent.isAdult(), false, -1);
        } else if (showcase instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) showcase;
            // No age is read from a MediaItem here, so only its adult flag is carried.
            return new ParentControlData(0, mediaItem.isAdult(), false, -1);
        }
        return new ParentControlData(0, false, false, -1);
    }

    /**
     * Only channel suggestions keep their id and require a PIN when adult. Other suggestions keep
     * age and adult flag with no PIN and id -1; for example, a non-channel adult suggestion aged
     * 18 gives (18, true, false, -1).
     */
    public static ParentControlData fromSuggest(ContentResponse suggest) {
        if (suggest.isChannel()) {
            return new ParentControlData(suggest.getAge(), suggest.isAdult(), suggest.isAdult(), suggest.getId());
        } else {
            return new ParentControlData(suggest.getAge(), suggest.isAdult(), false, -1);
        }
    }
}
