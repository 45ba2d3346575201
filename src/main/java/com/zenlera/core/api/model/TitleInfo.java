/*
 * Holds a title and a logo URL, the URL read from the logo_url key.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Title information.
 */
public class TitleInfo implements Serializable {
    @SerializedName("title") public String title;
    @SerializedName("logo_url") public String logoUrl;
}
