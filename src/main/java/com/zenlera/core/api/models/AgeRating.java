/*
 * Age ratings, each with a minimum age and a label such as 12+. JSON uses the upper-case R codes,
 * but toString gives the lower-case form, for example r12.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum AgeRating {
    @SerializedName(value = "R0") R0(0, "0+"),
    @SerializedName(value = "R6") R6(6, "6+"),
    @SerializedName(value = "R12") R12(12, "12+"),
    @SerializedName(value = "R16") R16(16, "16+"),
    @SerializedName(value = "R18") R18(18, "18+");

    private final int age;
    private final String title;

    AgeRating(int age, String title) {
        this.age = age;
        this.title = title;
    }

    /**
     * Exact match only: an unlisted age such as 14 yields null, not the nearest lower rating.
     */
    public static AgeRating fromAge(int age) {
        for (AgeRating rating: AgeRating.values()) {
            if (rating.age == age) {
                return rating;
            }
        }
        return null;
    }

    public String getTitle() {
        return this.title;
    }

    public int getAge() { return this.age; }

    @Override
    public String toString() {
        return this.name().toLowerCase();
    }
}
