/*
 * Pairs a long number with a URN string, both mapped by Gson.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Numbered Urn.
 */
public class NumberedUrn implements Serializable {
    @SerializedName("number") public long number;
    @SerializedName("urn") public String urn;
}
