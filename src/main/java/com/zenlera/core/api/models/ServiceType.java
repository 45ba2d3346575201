package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum ServiceType {
    @SerializedName("catchup") CATCHUP
}
