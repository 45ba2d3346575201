package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Color information.
 */
public class ColorInfo implements Serializable {
    /** Background color. */
    @SerializedName("backgroundColor") public String backgroundColor;
}
