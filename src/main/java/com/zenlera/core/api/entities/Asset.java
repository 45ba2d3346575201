/*
 * Represents one catalog item parsed by Gson, with snake_case keys mapped through @SerializedName,
 * and answers questions about it. Kind checks compare type and packageType against the string
 * constants, offer checks scan the offers list, and resource lookups scan resources by category
 * and type. getResource takes the predicates built by trailer() and stream(). Identity rests on id
 * alone: equals and hashCode ignore every other field. AssetsResult and Favourites wrap lists of
 * assets from list responses.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Asset implements Serializable
{
    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_PACKAGE = "package";
    public static final String TYPE_CHANNEL = "channel";

    public static final String PACKAGE_TYPE_CHANNEL = "channel";
    public static final String PACKAGE_TYPE_TV_SERIES = "tv_series";
    public static final String PACKAGE_TYPE_SVOD = "svod";
    public static final String PACKAGE_TYPE_GENERIC = "generic";

    public static final String HD_QUALITY = "HD";

    public static final String DIRECTOR = "director";
    public static final String ACTOR = "actor";

    public long id;
    public String extid;
    @SerializedName("root_asset_id")
    public long rootAssetId = -1;
    public String type;
    public String title;
    public String er_dorsafen_content_id;

    public String namespace;
    @SerializedName("package_type")
    public String packageType;
    @SerializedName("package_id")
    public long[] packageId;
    public String description;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("order_weight")
    public long orderWeight;
    public Category category;

    public Genre.GenresList genres;
    public Person[] persons;
    public Translate rus;
    public Translate eng;

    public List<Resource> resources;
    /**
     * Initialized so getAgeRating has a list to ask even when the response omits ratings; an
     * explicit JSON null still replaces it.
     */
    public Rating.RatingsList ratings = new Rating.RatingsList();
    public List<Offer> offers;
    public List<String> traits;

    private static final String LOG_TAG = "Asset";

    @Override
    public String toString()
    {
        String res = String.valueOf(id) + " ";
        res += title;
        res += " type " + type;
        res += " packageType " + packageType;
        return res;
    }

    public String localizedTitle()
    {
        // When rus is present its title wins even if that title is null; otherwise title is used,
        // and "" replaces a null title.
        return rus == null ? (title == null ? "" : title) : rus.title;
    }

    public String getGenre()
    {
        // Duplicate titles are dropped while first-seen order is kept, e.g. Drama, Comedy, Drama
        // gives "Drama, Comedy"; no genres gives "".
        if(genres != null)
        {
            List<String> g = new ArrayList<>();
            for(Genre genre: genres)
                if(!g.contains(genre.title))
                    g.add(genre.title);
            return TextUtils.join(", ", g.toArray());
        }
        return "";
    }

    public String getPersons(String role)
    {
        if(persons != null)
        {
            List<String> director = new ArrayList<>();
            for(Person person : persons)
            {
                // role is the receiver of equals, so it must not be null; each match adds
                // "firstName secondName", e.g. two directors give "A B, C D".
                if (role.equals(person.role))
                {
                    director.add(person.firstName + " " + person.secondName);
                }
            }
            return TextUtils.join(", ", director.toArray());
        }
        return "";
    }

    public long getPackageId()
    {
        // An empty array yields -1; otherwise only the first id counts even when several are
        // present.
        return packageId.length > 0 ? packageId[0] : -1;
    }


    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean packageIdContainsId(long id)
    {
        // Linear scan over every package id, so an asset in several packages matches any of them.
        for (long ownId : packageId) if (ownId == id) return true;
        return false;
    }

    public boolean isPackageOfChannels()
    {
        // These kind checks call equals on type and packageType, so both must be non-null; a
        // package whose packageType is channel is a package of channels.
        return type.equals(TYPE_PACKAGE) && packageType.equals(PACKAGE_TYPE_CHANNEL);
    }

    public boolean isTvSeries()
    {
        return type.equals(TYPE_PACKAGE) && packageType.equals(PACKAGE_TYPE_TV_SERIES);
    }

    public boolean shouldBeExcludedFromSearchResults() {
        // Packages of type svod (compilations) and generic (compilation sections) are the ones
        // kept out of search.
        return isCompilation() || isCompilationSection();
    }

    public boolean isCompilation()
    {
        return type.equals(TYPE_PACKAGE) && packageType.equals(PACKAGE_TYPE_SVOD);
    }

    public boolean isCompilationSection()
    {
        return type.equals(TYPE_PACKAGE) && packageType.equals(PACKAGE_TYPE_GENERIC);
    }



    public boolean isFreeAsset()
    {
        // Returns on the first offer that is free; offers must be non-null here and in the two
        // scans below, which hasOffers lets callers check first.
        for (Offer offer : offers)
        {
            if (offer.isFree())
                return true;
        }
        return false;
    }

    public boolean isSubscriptionAsset()
    {
        for (Offer offer : offers)
        {
            if (offer.isSubscription())
                return true;
        }
        return false;
    }

    public boolean isTransactionalAsset()
    {
        for (Offer offer : offers)
        {
            if (offer.isTransactional())
                return true;
        }
        return false;
    }

    public boolean hasOffers()
    {
        return offers != null && !offers.isEmpty();
    }

    // 2 - both billing and in-app offers, 0 - billing only, 1 - in-app only, -1 - none
    public int whichOffersHas()
    {
        // Every offer is visited and the flags only ever turn on, so one offer can set both and
        // the order of offers does not matter.
        boolean hasBillingOffer = false;
        boolean hasPhoneBillingOffer = false;

        for (Offer offer : offers)
        {
            if (offer.isBillingOffer())
                hasBillingOffer = true;

            if (offer.isIabOffer())
                hasPhoneBillingOffer = true;
        }

        if (hasBillingOffer && hasPhoneBillingOffer)
            return 2;
        else if (hasBillingOffer)
            return 0;
        else if (hasPhoneBillingOffer)
            return 1;
        else
            return -1;
    }

    public Offer getOffer(boolean preferPlayMarket)
    {
        // Order of preference: first in-app offer when asked for, then first billing offer, then
        // whatever offer comes first. For example, [other, billing, iab] gives iab when
        // preferPlayMarket is true and billing when it is false.
        if (preferPlayMarket)
        {
            for (Offer offer : offers)
            {
                if (offer.isIabOffer())
                    return offer;
            }
        }

        for (Offer offer : offers)
        {
            if (offer.isBillingOffer())
                return offer;
        }

        // Reached only when no preferred offer matched; an empty list gives null rather than an
        // exception.
        return offers.size() == 0 ? null : offers.get(0);
    }

    public String getTrait()
    {
        // Only the first trait is ever reported, so isHd sees "HD" only when it is at index 0.
        if (traits != null && traits.size() > 0)
            return traits.get(0);

        return "";
    }

    public boolean isHd()
    {
        return HD_QUALITY.equals(getTrait());
    }

    public boolean isChannel()
    {
        return type.equals(TYPE_CHANNEL);
    }

    public int getAgeRating()
    {
        return ratings.getAgeRating();
    }

    public List<Resource> getResourcesByCategory(String category)
    {
        List<Resource> r = new ArrayList<>();
        // Collects every match in list order; each resource's category must be non-null, and a
        // null resources list gives an empty list.
        if(resources != null)
            for(Resource res: resources)
                if(res.category.equals(category))
                    r.add(res);
        return r;
    }

    public Resource getResourceByCategory(String category) {
        if (resources != null) {
            for (Resource res : resources) {
                // The scan stops at the first resource without a category and returns null, even
                // if a later one would match.
                if (res.category == null) {
                    return null;
                }
                if (res.category.equals(category))
                    return res;
            }
        }
        return null;
    }

    public Resource getResourceByType(String type)
    {
        if(resources != null)
        {
            for(Resource res: resources)
            {
                // As with categories, the first resource with a null type ends the search with
                // null.
                if(res.type == null)
                    return null;
                if(res.type.equals(type))
                    return res;
            }
        }
        return null;
    }

    public Resource getTilePictureResource()
    {
        if(resources != null) {
            for (Resource res : resources) {
                // The first resource whose category is tile, tile_blueprint, poster or
                // poster_blueprint wins, so list order decides: [poster, tile] gives the poster.
                if ((res.category != null)
                        && (res.category.equals("tile")
                                || res.category.equals("tile_blueprint")
                                || res.category.equals("poster")
                                || res.category.equals("poster_blueprint"))) {
                    return res;
                }
            }
        }
        return null;
    }

    public Resource getGridTilePictureResource()
    {
        if(resources != null) {
            for (Resource res : resources) {
                if ((res.category != null)
                        && res.category.equals("poster_channel_grid_blueprint")) {
                    return res;
                }
            }
        }
        return null;
    }

    public Resource getStreamResource()
    {
        // Captured before the loop and skipping this frame, so the logged error points at whoever
        // asked for the stream.
        CallSite callSite = CallSite.captureSkipping(1);
        if(resources != null) {
            for(Resource res: resources) {
                // A typeless resource is logged with the asset id and aborts the lookup, even if a
                // later resource is the hls stream.
                if(res.type == null) {
                    Logger.tag(LOG_TAG).errorWithCaller(callSite,
                            "empty type from resource, assetId = " + id);
                    return null;
                }
                if((res.category != null) && res.category.equals("hls") &&
                        (res.type.equals("stream"))) {
                    return res;
                }
            }
        }
        return null;
    }

    public Resource getMulticastResource()
    {
        // Same scan as getStreamResource, but it looks for category mcast with type stream.
        CallSite callSite = CallSite.captureSkipping(1);
        if(resources != null) {
            for(Resource res: resources) {
                if(res.type == null) {
                    Logger.tag(LOG_TAG).errorWithCaller(callSite,
                            "empty type from resource, assetId = " + id);
                    return null;
                }
                if((res.category != null) && res.category.equals("mcast") &&
                        (res.type.equals("stream"))) {
                    return res;
                }
            }
        }
        return null;
    }

    public static Predicate<? super Resource> trailer() {
        return new Predicate<Resource>() {
            @Override
            public boolean test(Resource resource) {
                // The constant is the receiver of equals, so a resource with a null category
                // simply fails the test.
                return "trailer".equals(resource.category);
            }
        };
    }

    public static Predicate<? super Resource> stream() {
        return new Predicate<Resource>() {
            @Override
            public boolean test(Resource resource) {
                return "hls".equals(resource.category) && "stream".equals(resource.type);
            }
        };
    }

    public Resource getResource(Predicate<? super Resource> predicate) {
        // Returns the first resource in list order that passes the predicate, or null when none
        // does.
        return Stream.of(resources).filter(predicate).findFirst().orElse(null);
    }

    public static class AssetsResult extends Result
    {
        public ArrayList<Asset> collection;
    }

    public static class Favourites extends Result
    {
        public ArrayList<Asset> favorites;
    }


    @Override
    public boolean equals(Object o)
    {
        // Two assets are equal whenever their ids match, whatever their other fields hold.
        return o == this || o instanceof Asset && ((Asset)o).id == this.id;
    }

    @Override
    public int hashCode()
    {
        // Folds the 64-bit id into an int: for id 0x100000005, id>>>32 is 1 and the XOR gives
        // 0x100000004, which casts to 4.
        return (int) (id ^ (id >>> 32));
    }

}
