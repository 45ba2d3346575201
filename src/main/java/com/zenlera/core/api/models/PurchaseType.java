/*
 * Purchase models, each in three forms: the lower-case JSON code, which toString also returns; a
 * database value from getDbValueName; and a Russian label from getTitle.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum PurchaseType {
    @SerializedName(value = "svod") SVOD("svod", "SUBSCRIPTION", "Оформить подписку"),
    @SerializedName(value = "tvod") TVOD("tvod", "TRANSACTIONAL", "Арендовать"),
    @SerializedName(value = "est") EST("est", "EST", "Купить");

    private final String name;
    /**
     * Differs from the JSON code; for example, SVOD is stored as SUBSCRIPTION.
     */
    private final String dbValueName;
    private final String title;

    PurchaseType(String name, String dbValueName, String title) { this.name = name; this.dbValueName = dbValueName; this.title = title; }

    public String getTitle() { return title; }

    public String getDbValueName() {
        return dbValueName;
    }

    @Override
    public String toString() { return name; }
}
