/*
 * Catalog item read from JSON by Gson with an adult state and an age rating, each accepting a
 * short or a long key name. isReady is true only when the adult state's type is ADULT.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.model.AdultState;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.models.AgeAudience;
import com.zenlera.core.utils.Readiness;
import com.google.gson.annotations.SerializedName;

public class AdultRatedItem extends ContentBase implements Readiness {
    @SerializedName(value = "adult", alternate = "adultState")
    public AdultState adult = new AdultState();
    @SerializedName(value = "rating", alternate = "ageRating")
    public AgeRating rating = new AgeRating();

    /**
     * Requires rating and its type to be non-null; JSON null overrides the default and nothing
     * here checks it.
     */
    public int getAge() {
        return this.rating.type.getAge();
    }

    @Override
    public boolean isReady() {
        // A null adult state yields false.
        return this.adult != null && this.adult.type == AgeAudience.ADULT;
    }
}
