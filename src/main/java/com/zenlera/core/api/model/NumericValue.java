/*
 * Wraps one int read from the value key, which is 0 when absent.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Some numeric value.
 */
public class NumericValue implements Serializable {
    @SerializedName("value") public int value;
}
