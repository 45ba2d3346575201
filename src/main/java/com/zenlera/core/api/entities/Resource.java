/*
 * Holds media resource metadata parsed by Gson and carried through Parcels by
 * Resource$$Parcelable; the string constants are values for type and category, and Scale renders a
 * suffix string.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Resource implements Serializable {

    public static final String TYPE_STREAM = "stream";

    public static final String CATEGORY_POSTER = "poster";
    public static final String CATEGORY_MULTICAST = "mcast";
    public static final String CATEGORY_TRAILER = "trailer";
    public static final String CATEGORY_HLS = "hls";
    public static final String CATEGORY_TILE = "tile";
    public static final String CATEGORY_POSTER_BLUEPRINT = "poster_blueprint";
    public static final String CATEGORY_GRID_TILE = "poster_channel_grid_blueprint";
    public static final String CATEGORY_TILE_BLUEPRINT = "tile_blueprint";

    /**
     * Fields without SerializedName bind to JSON keys spelled exactly as the field names.
     */
    public String extension;
    public String source;
    public String type;
    public String url;

    public String e_k;

    public String filename;

    @SerializedName("is_deployed")
    public boolean isDeployed;

    @SerializedName("is_public")
    public boolean isPublic;

    @SerializedName("resource_group_id")
    public long resourceGroupId;

    public String o_k;

    public long id;

    public String category;

    /**
     * Null when the key is absent; the Parcel wrapper keeps null apart from an empty array.
     */
    @SerializedName("device_groups")
    public int[] deviceGroups;

    @SerializedName("task_id")
    public long taskId;

    public enum Scale {
        NONE,
        CROP,
        CONTAIN;

        /**
         * CROP gives ":crop" and CONTAIN gives ":contain"; the switch has no NONE case, so NONE
         * keeps the initial value.
         */
        @Override
        public String toString() {
            String value = "";
            switch (this) {
                case CROP:
                    value = ":crop";
                    break;
                case CONTAIN:
                    value = ":contain";
                    break;
            }
            return value;
        }
    }
}
