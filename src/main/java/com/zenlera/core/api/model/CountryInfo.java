/*
 * Holds a single country title read from the title key.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Country information.
 */
public class CountryInfo implements Serializable {
    @SerializedName("title") public String title;
}
