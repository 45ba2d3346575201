/*
 * Billing periods read from lower-case JSON codes, each with a full Russian title and an
 * abbreviated form from getShortPeriod. With no toString override, the string form is the
 * upper-case name, such as MONTH.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum SubscriptionPeriod {
    @SerializedName(value = "hour") HOUR("Час", "час"),
    @SerializedName(value = "day") DAY("День", "день"),
    @SerializedName(value = "week") WEEK("Неделя", "нед."),
    @SerializedName(value = "month") MONTH("Месяц", "мес."),
    @SerializedName(value = "year") YEAR("Год", "год"),
    /**
     * The short form for FOREVER is empty, so code that appends getShortPeriod adds nothing for
     * it.
     */
    @SerializedName(value = "forever") FOREVER("Навсегда", "");

    private final String title;
    private final String shortPeriod;

    SubscriptionPeriod(String title, String shortPeriod) {
        this.title = title;
        this.shortPeriod = shortPeriod;
    }

    public String getTitle() {
        return this.title;
    }

    public String getShortPeriod() {
        return shortPeriod;
    }
}
