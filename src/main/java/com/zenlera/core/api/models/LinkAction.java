/*
 * Link actions decoded from JSON by their hyphenated codes. toString returns the same code, so the
 * serialized and string forms match; for example, MENU_LINK gives menu-link.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum LinkAction {
    @SerializedName(value = "new-page") NEW_PAGE("new-page"),
    @SerializedName(value = "tab") TAB("tab"),
    @SerializedName(value = "purchase") PURCHASE("purchase"),
    @SerializedName(value = "menu-link") MENU_LINK("menu-link");

    private final String name;

    LinkAction(String name) { this.name = name; }

    @Override
    public String toString() {
        return name;
    }
}
