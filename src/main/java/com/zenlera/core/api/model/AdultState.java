/*
 * Holds an adult-audience type and its title, both defaulting to NOT_ADULT when the JSON leaves
 * them out.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.AgeAudience;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Adult content state.
 */
public class AdultState implements Serializable {
    @SerializedName("title")     public String title = AgeAudience.NOT_ADULT.getTitle();
    @SerializedName("type")      public AgeAudience type = AgeAudience.NOT_ADULT;
}
