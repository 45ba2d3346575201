/*
 * Catalog item with an adult state and an age rating, both read under short or long JSON keys.
 * Unlike its siblings, rating has no default instance, so it exists only when the payload supplies
 * it.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.model.AdultState;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.models.AgeAudience;
import com.zenlera.core.utils.Readiness;
import com.google.gson.annotations.SerializedName;

public class AgeRatedItem extends ContentBase implements Readiness {
    @SerializedName(value = "adult", alternate = "adultState")
    public AdultState adult = new AdultState();
    @SerializedName(value = "rating", alternate = "ageRating")
    public AgeRating rating;

    /**
     * Throws NullPointerException unless the payload provided rating and its type.
     */
    public int getAge() {
        return this.rating.type.getAge();
    }

    @Override
    public boolean isReady() {
        AdultState adultState = this.adult;
        // Same result as adult != null && adult.type == ADULT: a null state or any other audience
        // gives false.
        return (adultState == null || adultState.type != AgeAudience.ADULT) ? false : true;
    }
}
