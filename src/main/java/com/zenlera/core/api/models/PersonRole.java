/*
 * Roles a person can hold on a content item, each with a Russian label from getTitle. Gson reads
 * the lower-case codes via @SerializedName, and toString rebuilds the same code by lower-casing
 * the constant name.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum PersonRole {
    @SerializedName(value = "actor") ACTOR("Актер"),
    @SerializedName(value = "director") DIRECTOR("Режисер"),
    @SerializedName(value = "composer") COMPOSER("Композитор"),
    @SerializedName(value = "writer") WRITER("Сценарист"),
    @SerializedName(value = "producer") PRODUCER("Продюссер"),
    @SerializedName(value = "operator") OPERATOR("Оператор"),
    @SerializedName(value = "editor") EDITOR("Редактор"),
    @SerializedName(value = "art") ART("Артдиректор"),
    @SerializedName(value = "artist") ARTIST("Художник"),
    @SerializedName(value = "singer") SINGER("Исполнитель"),
    @SerializedName(value = "presenter") PRESENTER("Ведущий"),
    @SerializedName(value = "guest") GUEST("Участник"),
    @SerializedName(value = "interpreter") INTERPRETER("Дубляжист"),
    @SerializedName(value = "understudy") UNDERSTUDY("Дублер");

    private final String title;

    PersonRole(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Works only because every constant name, once lower-cased, equals its annotation; for
     * example, ART gives art. Renaming a constant would break this match.
     */
    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
