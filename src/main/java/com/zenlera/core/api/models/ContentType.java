/*
 * Lists the content kinds with their wire name, a display title and a plural form, and resolves a
 * constant from either the singular or the plural string without regard to case.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Список типов контента
 */
public enum ContentType {
    @SerializedName("channel")
    CHANNEL("channel", "Канал"),
    @SerializedName("schedule")
    SCHEDULE("schedule", "Передача"),
    @SerializedName("movie")
    MOVIE("movie", "Фильм"),
    @SerializedName("serial")
    SERIAL("serial", "Сериал"),
    @SerializedName("season")
    SEASON("season", "Сезон"),
    @SerializedName("episode")
    EPISODE("episode", "Серия"),
    @SerializedName("channel-package")
    CHANNEL_PACKAGE("channel-package", "Пакет каналов"),
    @SerializedName("subscription")
    SUBSCRIPTION("subscription", "Подписка"),
    @SerializedName("package")
    PACKAGE("package", "Пакет"),
    @SerializedName("genre")
    GENRE("genre", "Жанр"),
    @SerializedName("gift")
    GIFT("gift", "Подарок"),
    @SerializedName("person")
    PERSON("person", "Персона"),
    @SerializedName("notification")
    NOTIFICATION("notification", "Уведомление"),
    @SerializedName("promotion")
    PROMOTION("promotion", "Реклама"),
    @SerializedName("program")
    PROGRAM("program", "Программа"),
    @SerializedName("offer")
    OFFER("offer", "Предложение"),
    @SerializedName("global-channel")
    GLOBAL_CHANNEL("global-channel", "Глобальный канал"),
    @SerializedName("provider")
    PROVIDER("provider", "Поставщик"),
    @SerializedName("channel-package-root")
    CHANNEL_PACKAGE_ROOT("channel-package-root", "Корневой пакет каналов"),
    @SerializedName("category")
    CATEGORY("category", "Категория"),
    @SerializedName("service")
    SERVICE("service", "Сервис"),
    @SerializedName("collection")
    COLLECTION("collection", "Коллекция");

    private final String name;
    private final String title;
    /**
     * Built by appending "s" to the wire name, e.g. "person" becomes "persons" and
     * "channel-package" becomes "channel-packages"; no other plural rule is applied.
     */
    private final String pluralName;

    ContentType(String name, String title) {
        this.name = name;
        this.title = title;
        this.pluralName = name + "s";
    }

    /**
     * Linear case-insensitive search over the wire names; returns null for an unknown or null
     * name.
     */
    public static ContentType fromName(String name) {
        for (ContentType value : ContentType.values()) {
            if (value.name.equalsIgnoreCase(name))
                return value;
        }

        return null;
    }

    /**
     * Matches against the derived plural, so "Movies" resolves to MOVIE; a singular string such as
     * "movie" does not match here and yields null.
     */
    public static ContentType fromPluralName(String pluralName) {
        for (ContentType value : ContentType.values()) {
            if (value.pluralName.equalsIgnoreCase(pluralName))
                return value;
        }

        return null;
    }

    /**
     * Yields the wire name, not the display title; getTitle gives the human-readable label.
     */
    @Override
    public String toString() {
        return name;
    }

    public String getPluralName() {
        return pluralName;
    }

    /**
     * Russian display label as passed to the constructor.
     */
    public String getTitle() {
        return title;
    }
}
