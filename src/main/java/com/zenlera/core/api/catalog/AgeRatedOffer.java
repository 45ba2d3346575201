/*
 * Media item extended with an age rating, read from either the short or the long JSON key, with
 * getAge reading the rating type's age.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.AgeRating;
import com.google.gson.annotations.SerializedName;

public class AgeRatedOffer extends MediaItem {
    @SerializedName(value = "rating", alternate = "ageRating")
    public AgeRating rating = new AgeRating();

    /**
     * Requires rating.type to be non-null.
     */
    public int getAge() {
        return this.rating.type.getAge();
    }
}
