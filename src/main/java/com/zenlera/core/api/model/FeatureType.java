/*
 * Wraps a single StoreType read from the type key.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.StoreType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reference to feature.
 */
public class FeatureType implements Serializable {
    @SerializedName("type") public StoreType type;
}
