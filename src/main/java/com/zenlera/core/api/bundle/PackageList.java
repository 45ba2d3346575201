/*
 * Groups a list of PackageInfo2 entries under one numeric id, read from the id and packages keys.
 */
package com.zenlera.core.api.bundle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Groups packages together.
 */
public class PackageList implements Serializable {
    @SerializedName("id") public long id;
    @SerializedName("packages") public List<PackageInfo2> packages;
}
