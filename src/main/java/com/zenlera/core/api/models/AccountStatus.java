/*
 * Maps account status codes to enum constants. Gson reads and writes the hyphenated code given by
 * each @SerializedName, toString returns the same code, and getTitle returns a Russian display
 * label.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum AccountStatus {
    @SerializedName(value = "not-active") NOT_ACTIVE("not-active", "Не активен"),
    @SerializedName(value = "active") ACTIVE("active", "Активен"),
    @SerializedName(value = "blocked") BLOCKED("blocked", "Заблокирован");

    private final String name;
    private final String title;

    AccountStatus(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getTitle() { return this.title; }

    @Override
    public String toString() {
        return name;
    }
}
