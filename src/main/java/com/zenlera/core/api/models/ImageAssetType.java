/*
 * Names image and stream asset kinds by the type codes found in JSON. Gson maps each code through
 * @SerializedName, and toString returns the same code, which is stored in title, so a constant can
 * be turned back into its exact key. The enum has no lookup method of its own. Codes that are not
 * listed here go through Gson's enum adapter, which yields null for them.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum ImageAssetType {
    @SerializedName(value = "hls") HLS("hls"),
    @SerializedName(value = "catchup") CATCHUP("catchup"),
    @SerializedName(value = "mcast") MCAST("mcast"),
    @SerializedName(value = "trailer") TRAILER("trailer"),
    @SerializedName(value = "poster") POSTER("poster"),
    /**
     * Java identifiers cannot begin with a digit, so constants for the 3_smarttv codes take
     * descriptive names while the annotation keeps the exact code, digit prefix included.
     */
    @SerializedName(value = "3_smarttv_partner_badge_blueprint") PARTNER_BADGE_BLUEPRINT("3_smarttv_partner_badge_blueprint"),
    @SerializedName(value = "poster_channel_grid_blueprint") POSTER_CHANNEL_GRID_BLUEPRINT("poster_channel_grid_blueprint"),
    @SerializedName(value = "3_smarttv_person_poster_video_library_blueprint") PERSON_POSTER_BLUEPRINT("3_smarttv_person_poster_video_library_blueprint"),
    @SerializedName(value = "background") BACKGROUND("background"),
    @SerializedName(value = "background_blueprint") BACKGROUND_BLUEPRINT("background_blueprint"),
    @SerializedName(value = "3_smarttv_package_background_video_library_blueprint") BACKGROUND_PACKAGE_BLUEPRINT("3_smarttv_package_background_video_library_blueprint"),
    @SerializedName(value = "3_smarttv_asset_background_video_library_blueprint") BACKGROUND_ASSET_VIDEO_LIBRARY_BLUEPRINT("3_smarttv_asset_background_video_library_blueprint"),
    @SerializedName(value = "3_smarttv_serial_background_video_library_blueprint") BACKGROUND_SERIAL_VIDEO_LIBRARY_BLUEPRINT("3_smarttv_serial_background_video_library_blueprint"),
    @SerializedName(value = "3_smarttv_package_poster_video_library_blueprint") POSTER_PACKAGE_LIBRARY_BLUEPRINT("3_smarttv_package_poster_video_library_blueprint"),
    @SerializedName(value = "3_smarttv_genre_poster_video_library_blueprint") POSTER_GENRE_LIBRARY_BLUEPRINT("3_smarttv_genre_poster_video_library_blueprint"),
    @SerializedName(value = "3_smarttv_episode_poster_video_library_blueprint") POSTER_SMARTTV_EPISODE("3_smarttv_episode_poster_video_library_blueprint"),
    @SerializedName(value = "cover_blueprint") COVER_BLUEPRINT("cover_blueprint"),
    @SerializedName(value = "3_smarttv_asset_poster_asset_card_blueprint") SMARTTV_ASSET_POSTER_ASSET_CARD_BLUEPRINT("3_smarttv_asset_poster_asset_card_blueprint"),
    @SerializedName(value = "poster_blueprint") POSTER_BLUEPRINT("poster_blueprint"),
    /**
     * Constant names do not always mirror their codes: POSTER_CATALOG maps to
     * 3_smarttv_catalog_poster_video_library_blueprint. When matching data, search by code rather
     * than by name.
     */
    @SerializedName(value = "3_smarttv_catalog_poster_video_library_blueprint") POSTER_CATALOG("3_smarttv_catalog_poster_video_library_blueprint"),
    @SerializedName(value = "3_smarttv_asset_poster_banner_showcase_blueprint") SMARTTV_BANNER("3_smarttv_asset_poster_banner_showcase_blueprint"),
    @SerializedName(value = "badge_blueprint") BADGE_BLUEPRINT("badge_blueprint");

    /**
     * Holds the wire code, not a display label, despite its name; toString is its only reader.
     */
    private final String title;

    ImageAssetType(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
