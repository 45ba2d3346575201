/*
 * Turns catalog, showcase, purchase and response objects into ContentItem values. Most entry
 * points go through buildItemBuilder, which fills id, code, type, parent title, rank and quantity.
 * It then adds title, price and image only when the item implements Labeled, Measurable or
 * MediaItem. fromPricedItem sets price and subtitle on the returned builder afterwards, so its
 * values win, while fromPurchaseItem and fromPackageItem build directly without the helper.
 */
package com.zenlera.domrutv.utils.analytics;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.Labeled;
import com.zenlera.core.utils.Measurable;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

/**
 * Builds ContentItem values for analytics from domain objects. Every path except fromDescription and
 * fromPackageItem sets the country to "RU".
 */
public class ContentItemFactory {

    /**
     * The item's own id stays empty.
     */
    public static ContentItem fromDescription(final String description) {
        // Every field except description keeps its builder default.
        return new ContentItem.Builder()
                .withDescription(description)
                .build();
    }

    public static ContentItem fromDomainItem(final ContentBase item) {
        // With no showcase context, the parent id becomes "" and the rank "0".
        return fromItemAtPosition(item,"", 0);
    }

    public static ContentItem fromDomainItemWithOffer(final ContentBase item, final Showcase2 showcase) {
        // The rank is the item's index in showcase.items; indexOf returns -1 when the item is
        // absent, giving rank "-1", and a null showcase gives title "" and rank 0.
        return fromItemAtPosition(item, showcase == null ? "" : showcase.title, showcase == null ? 0 : showcase.items.indexOf(item));
    }

    public static ContentItem fromItemAtPosition(final ContentBase item, String title, int position) {
        return buildItemBuilder(item, title, position)
                .build();
    }

    public static ContentItem fromContent(final ContentBase item, String title, int position) {
        // Same arguments and result as fromItemAtPosition.
        return fromItemAtPosition(item, title, position);
    }

    public static ContentItem fromShowcase(final ContentBase item, final Showcase2 showcase) {
        // Same result as fromDomainItemWithOffer.
        return fromDomainItemWithOffer(item, showcase);
    }

    public static ContentItem fromContentResponse(final ContentResponse response) {
        return fromPackageItem(response);
    }

    public static ContentItem fromPricedItem(final ContentBase item, double price, String subTitle) {
        // Price and subtitle are set after buildItemBuilder, so the price replaces any Measurable
        // value; for example, 199.0 replaces a measured 149.0.
        return buildItemBuilder(item,"",0)
                .withPrice(price)
                .withSubtitle(subTitle)
                .build();
    }

    public static ContentItem fromPurchaseItem(final PurchaseItem purchaseItem, final String labelAssetId, final String subTitle) {
        // The id is the asset id rendered by String.valueOf, so 42 becomes "42"; quantity stays 0
        // and type stays null because neither is set.
        return new ContentItem.Builder()
                .withId(String.valueOf(purchaseItem.getAssetId()))
                .withExternalId(labelAssetId)
                .withCountry("RU")
                .withPrice(purchaseItem.getPrice().doubleValue())
                .withSubtitle(subTitle)
                .build();
    }

    public static ContentItem fromPackageItem(final ContentResponse response) {
        // Only title and type are filled; the type string goes through ContentType.fromName and
        // then toItemType.
        final ContentResponse.ContentData data = response.data;
        return new ContentItem.Builder()
                .withTitle(data.title)
                .withType(toItemType(ContentType.fromName(response.data.type)))
                .build();
    }

    private static ContentItem.Builder buildItemBuilder(final ContentBase item, String title, int position) {
        // The code is the raw ContentType as text, the rank is the position as text (position 3
        // gives "3"), and quantity is always 1 here.
        ContentItem.Builder itemBuilder = new ContentItem.Builder()
                .withId(item.id != 0L ? String.valueOf(item.id) : String.valueOf(0L))
                .withQuantity(1)
                .withCode(String.valueOf(item.type))
                .withCountry("RU")
                .withParentId(title)
                .withRank(String.valueOf(position))
                .withType(ContentItemFactory.toItemType(item.type));

        // Without Labeled the title stays empty.
        if (item instanceof Labeled) {
            itemBuilder = itemBuilder.withTitle(((Labeled) item).getLabel());
        }

        // Without Measurable the price stays 0.0.
        if (item instanceof Measurable) {
            itemBuilder = itemBuilder.withPrice(((Measurable) item).getValue());
        }

        if (item instanceof MediaItem) {
            // Prefers the offer already attached to purchasable content and falls back to the
            // cheapest offer for the media item only when that one is null.
            Offer bestOffer = null;
            if (item instanceof PurchasableContent) {
                bestOffer = ((PurchasableContent) item).offer;
            }
            if (bestOffer == null) {
                bestOffer = Offer.getCheapest((MediaItem) item);
            }
            // The image is the offer provider's logo; with no offer or no provider, imageUrl stays
            // empty.
            if (bestOffer != null && bestOffer.provider != null) {
                itemBuilder = itemBuilder.withImageUrl(bestOffer.provider.logoUrl);
            }
        }
        return itemBuilder;
    }

    private static ContentItem.ItemType toItemType(final ContentType type) {
        // MOVIE maps to TVOD, and SERIAL and EPISODE both map to SVOD; any ContentType not listed
        // yields Unknown, and a null type throws NullPointerException at the switch.
        switch (type) {
            case MOVIE:
                return ContentItem.ItemType.TVOD;
            case SERIAL:
            case EPISODE:
                return ContentItem.ItemType.SVOD;
            case SCHEDULE:
                return ContentItem.ItemType.Schedule;
            case CHANNEL:
                return ContentItem.ItemType.Channel;
            case SUBSCRIPTION:
                return ContentItem.ItemType.Subscribe;
            case CHANNEL_PACKAGE:
                return ContentItem.ItemType.ChannelPack;
            case SEASON:
                return ContentItem.ItemType.Season;
            case PACKAGE:
                return ContentItem.ItemType.Package;
            case GIFT:
                return ContentItem.ItemType.Gift;
            case GENRE:
                return ContentItem.ItemType.Genre;
            case OFFER:
                return ContentItem.ItemType.Offer;
            case PERSON:
                return ContentItem.ItemType.Person;
            case PROGRAM:
                return ContentItem.ItemType.Program;
            case SERVICE:
                return ContentItem.ItemType.Service;
            case CATEGORY:
                return ContentItem.ItemType.Category;
            case PROVIDER:
                return ContentItem.ItemType.Provider;
            case PROMOTION:
                return ContentItem.ItemType.Promotion;
            case COLLECTION:
                return ContentItem.ItemType.Collection;
            case NOTIFICATION:
                return ContentItem.ItemType.Notification;
            case GLOBAL_CHANNEL:
                return ContentItem.ItemType.GlobalChannel;
            case CHANNEL_PACKAGE_ROOT:
                return ContentItem.ItemType.ChannelPackageRoot;
            default:
                return ContentItem.ItemType.Unknown;
        }
    }
}
