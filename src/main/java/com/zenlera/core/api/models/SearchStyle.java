/*
 * Search modes whose toString lowercases the constant name, matching the serialized names exactly.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum SearchStyle {
    @SerializedName("autocomplete")
    AUTOCOMPLETE, @SerializedName("rich")
    RICH;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
