/*
 * Describes a link by action type, title, description and URN; the type defaults to NEW_PAGE and
 * the description to an empty string.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.LinkAction;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Navigation link reference.
 */
public class NavigationLink implements Serializable {
    @SerializedName("type") public LinkAction type = LinkAction.NEW_PAGE;
    @SerializedName("title") public String title;
    @SerializedName("description") public String description = "";
    @SerializedName("urn") public String urn;
}
