/*
 * Keeps rating entries keyed by type, with RatingsList helpers that find the entry for one of
 * three type constants. Each helper builds a probe Rating carrying only the wanted type and relies
 * on indexOf, which calls the probe's equals, so only type decides a match.
 */
package com.zenlera.core.api.entities;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Rating implements Serializable {

    public static final String NONE = "";
    public static final int NONE_AGE_RATING = -1;
    public static final String TYPE_IMDB = "imdb";
    public static final String TYPE_KINOPOISK = "kinopoisk";
    public static final String TYPE_AGE = "age_ru";

    public String type;
    public float avgValue;

    @Override
    public boolean equals(Object o) {
        // Compares only type, so two ratings with different avgValue are equal; calling it on a
        // Rating whose type is null throws NullPointerException.
        return o instanceof Rating && type.equals(((Rating) o).type);
    }

    @Parcel
    public static class RatingsList extends ArrayList<Rating> {
        public String getImdbRating() {
            Rating localRating = new Rating();
            localRating.type = TYPE_IMDB;
            int oldIndex = indexOf(localRating);
            if (oldIndex != -1) {
                // Returns the first matching entry's value as text, for example 7.5f becomes
                // "7.5".
                return String.valueOf(get(oldIndex).avgValue);
            }
            return NONE;
        }

        public String getKinopoiskRating() {
            Rating localRating = new Rating();
            localRating.type = TYPE_KINOPOISK;
            int oldIndex = indexOf(localRating);
            if (oldIndex != -1) {
                return String.valueOf(get(oldIndex).avgValue);
            }
            return NONE;
        }

        /**
         * The float is truncated toward zero: avgValue 16.0 gives 16 and 6.9 gives 6; no age entry
         * gives NONE_AGE_RATING, which is -1.
         */
        public int getAgeRating() {
            Rating localRating = new Rating();
            localRating.type = TYPE_AGE;
            int oldIndex = indexOf(localRating);
            if (oldIndex != -1) {
                return (int) get(oldIndex).avgValue;
            }
            return NONE_AGE_RATING;
        }
    }
}
