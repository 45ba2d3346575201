/*
 * Models a catalog asset, which may be a movie, a package or a channel, together with its traits
 * and offers. Type checks compare the type and package_type strings against the constants, and
 * read package_type only when type is package. Offers feed toString and the free check, and traits
 * feed the HD check through getTrait. Nested classes wrap the API's asset collection and a
 * favorites list of id and type pairs.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.core.utils.platform.Logger;

import java.util.List;

public class Asset extends ResourceHaving {
    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_PACKAGE = "package";
    public static final String TYPE_CHANNEL = "channel";

    public static final String PACKAGE_TYPE_CHANNEL = "channel";
    public static final String PACKAGE_TYPE_TV_SERIES = "tv_series";

    public static final String HD_QUALITY = "HD";

    public String type;

    public String package_type;

    public List<String> traits;

    public List<Offer> offers;

    public class LiteAsset {
        public long id;
        public String type;
    }

    public static class LiteFavorites extends Result {
        public List<Asset.LiteAsset> favorites;
    }

    public static class Assets {
        public Asset[] collection;
        public int result;
        public int version;
    }


    /**
     * Shows only the offers, one per line, or a marker for a null or empty list; the other fields
     * are left out.
     */
    @Override
    public String toString() {
        String offersDump;
        if ((offers == null) || (offers.size() <= 0)) {
            if (offers == null) {
                offersDump = "offers null";
            } else {
                offersDump = "offers = 0";
            }
        } else {
            offersDump = "";
            for (Offer one : offers) {
                offersDump += (one.toString() + "\n");
            }
        }

        return offersDump;
    }

    /**
     * type must be non-null; the && short-circuits, so package_type is read only when type is
     * package and must be non-null then. isPackageOfSeries follows the same rule.
     */
    public boolean isPackageOfChannels() {
        return (type.equals(TYPE_PACKAGE)) && (package_type.equals(PACKAGE_TYPE_CHANNEL));
    }

    public boolean isPackageOfSeries() {
        return (type.equals(TYPE_PACKAGE)) && (package_type.equals(PACKAGE_TYPE_TV_SERIES));
    }

    /**
     * Stops at the first offer typed free; offers must be non-null, and an empty list gives false.
     */
    public boolean isFreeAsset() {
        boolean isFree = false;

        for (Offer one : offers) {
            if (one.type.equals("free")) {
                isFree = true;
                break;
            }
        }

        return isFree;
    }

    /**
     * Returns only the first trait. An empty string is returned when traits is null or holds no
     * entries.
     */
    public String getTrait() {
        return traits != null && !traits.isEmpty() ? traits.get(0) : "";
    }

    /**
     * The constant is the receiver of equals, so the empty-string fallback from getTrait gives
     * false.
     */
    public boolean isHD() {
        return HD_QUALITY.equals(getTrait());
    }

    /**
     * type must be non-null.
     */
    public boolean isChannel() {
        return type.equals(TYPE_CHANNEL);
    }

    public int getAgeRating() {
        Logger.e("Asset", "getAgeRating not implemented!");
        return 0;
    }
}
