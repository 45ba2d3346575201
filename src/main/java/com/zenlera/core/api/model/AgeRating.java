package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Age rating.
 */
public class AgeRating implements Serializable {
    @SerializedName("type")
    public com.zenlera.core.api.models.AgeRating type = com.zenlera.core.api.models.AgeRating.R0;
    /**
     * Title and age are taken from the R0 default at construction. The two-argument constructor
     * replaces type and title and takes age from the given type.
     */
    @SerializedName("title") public String title = type.getTitle();
    @SerializedName("age") public int age = type.getAge();

    /** Create. */
    public AgeRating() {}

    /** Create. */
    public AgeRating(com.zenlera.core.api.models.AgeRating type, String title) {
        this.type = type;
        this.title = title;
        this.age = type.getAge();
    }
}
