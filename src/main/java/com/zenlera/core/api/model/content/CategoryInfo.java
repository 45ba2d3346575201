/*
 * Gson-mapped holder whose "type" field carries the AgeAudience that ContentResponse.isAdult
 * compares against ADULT.
 */
package com.zenlera.core.api.model.content;

import com.zenlera.core.api.models.AgeAudience;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryInfo implements Serializable {

    @SerializedName("type")
    public AgeAudience category;

}
