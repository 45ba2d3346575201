/*
 * Describes a region parsed from JSON, optionally carrying a bounding box, plus RegionsList
 * lookups by extid or by coordinates. getIndexByLocation relies on contains, which tests the box,
 * and returns the index of the first region whose box holds the point.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class Region implements Serializable {
    public int id;
    public String title;
    public int code;
    public String extid;
    public int timeshift;
    public String discovery;
    public Bbox bbox;

    /**
     * Bounds are inclusive on all four sides and a missing bbox never matches; for example a box
     * of latitude 55 to 56 and longitude 37 to 38 contains both (55.5, 37.2) and (56, 38).
     */
    public boolean contains(double latitude, double longtitude) {
        return bbox != null
                && longtitude >= bbox.minLongtitude
                && longtitude <= bbox.maxLongtitude
                && latitude >= bbox.minLatitude
                && latitude <= bbox.maxLatitude;
    }

    /**
     * Equality covers id, code, title, extid, timeshift and discovery but not bbox, so two regions
     * differing only in their box are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Region region = (Region) o;

        if (id != region.id) return false;
        if (code != region.code) return false;
        if (title != null ? !title.equals(region.title) : region.title != null) return false;
        if (extid != null ? !extid.equals(region.extid) : region.extid != null) return false;
        if (timeshift != region.timeshift) return false;
        return discovery != null ? discovery.equals(region.discovery) : region.discovery == null;
    }

    public static class Bbox implements Serializable {
        @SerializedName("min_lat")
        public double minLatitude;
        @SerializedName("max_lat")
        public double maxLatitude;
        @SerializedName("min_lon")
        public double minLongtitude;
        @SerializedName("max_lon")
        public double maxLongtitude;
    }

    public static class RegionsList extends ArrayList<Region> implements Serializable {
        public RegionsList() {
        }

        public RegionsList(Collection<? extends Region> c) {
            super(c);
        }

        /**
         * Titles come out in list order, one per region, including null titles.
         */
        public ArrayList<String> getValues() {
            ArrayList<String> values = new ArrayList<>();
            for (Region region : this) {
                values.add(region.title);
            }

            return values;
        }

        /**
         * Returns the first index whose extid equals the argument, or -1; every element scanned
         * must have a non-null extid since equals is called on it.
         */
        public int getIndexByExtId(String extid) {
            for (int i = 0, listSize = size(); i < listSize; ++i) {
                if (get(i).extid.equals(extid)) {
                    return i;
                }
            }

            return -1;
        }

        public int getIndexByLocation(double latitude, double longtitude) {
            for (Region region : this) {
                if (region.contains(latitude, longtitude)) {
                    // indexOf scans again using equals, so the index returned is that of the first
                    // region equal to the matching one.
                    return this.indexOf(region);
                }
            }

            return -1;
        }

        @Override
        public String toString() {
            // Joins the extids with single spaces, for example extids "a" and "b" give "a b".
            return TextUtils.join(" ", Stream.of(this)
                    .map(region -> region.extid)
                    .collect(Collectors.toList()));
        }
    }

    public static class Regions extends Result {
        public RegionsList domains;
    }
}
