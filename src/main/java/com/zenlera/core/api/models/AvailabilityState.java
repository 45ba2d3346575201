/*
 * Lists the access states a content item can report, from available or free through purchase,
 * trial and suspension states to blocked. Each constant carries its JSON code, which Gson uses
 * through @SerializedName and toString returns again. Each also has a Russian label, returned by
 * getTitle for display.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum AvailabilityState {
    @SerializedName(value = "available") AVAILABLE("available", "Доступен"),
    @SerializedName(value = "not-available") NOT_AVAILABLE("not-available", "Не доступен"),
    @SerializedName(value = "in-purchase") IN_PURCHASE("in-purchase", "В стадии покупки"),
    @SerializedName(value = "canceling-purchase") CANCELING_PURCHASE("canceling-purchase", "В стадии отключения"),
    @SerializedName(value = "free") FREE("free", "Доступен бесплатно"),
    @SerializedName(value = "trial") TRIAL("trial", "Пробный период"),
    @SerializedName(value = "suspend-by-user") SUSPEND_BY_USER("suspend-by-user", "Приостановлен"),
    @SerializedName(value = "blocked") BLOCKED("blocked", "Доступ заблокирован"),
    @SerializedName(value = "multiscreen-not-available") MULTISCREEN_NOT_AVAILABLE("multiscreen-not-available", "Мультискрин недоступен"),
    @SerializedName(value = "gift") GIFT("gift", "Подарок");

    private final String name;
    private final String title;

    AvailabilityState(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getTitle() { return this.title; }

    /**
     * Returns the hyphenated code, not the constant name, so string comparisons must use codes
     * like not-available.
     */
    @Override
    public String toString() {
        return name;
    }
}
