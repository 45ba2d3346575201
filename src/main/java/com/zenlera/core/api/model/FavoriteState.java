/*
 * Holds a favorite type and title, both defaulting to NOT_FAVORITE, and reports whether the type
 * is FAVORITE.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Is item favorite.
 */
public class FavoriteState implements Serializable {
    @SerializedName("title") public String title = com.zenlera.core.api.models.FavoriteState.NOT_FAVORITE.getTitle();
    @SerializedName("type") public com.zenlera.core.api.models.FavoriteState type = com.zenlera.core.api.models.FavoriteState.NOT_FAVORITE;

    /**
     * Returns whether this item is favorite.
     */
    public boolean isFavorite() {
        // Comparing from the constant side makes a null type read as not favorite.
        return com.zenlera.core.api.models.FavoriteState.FAVORITE.equals(type);
    }
}
