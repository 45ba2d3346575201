/*
 * Models a movie or series asset with its metadata and the helpers that format it for display.
 * Text helpers join person names and genre titles with commas, build a short or full note line
 * from year, country, genres and duration, and read ratings from the ratings list, which starts
 * empty. Series helpers look up a season's episode ids and the first package id.
 */
package com.zenlera.domrutv.api.entity;

import android.text.TextUtils;

import com.zenlera.domrutv.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class Movie extends Asset {
    public static class Movies {
        public List<Movie> collection;
        public int result;
        public int version;
    }

    public static class Related {
        public List<Movie> related;
        public int result;
    }

    public static class Favorites {
        public List<Movie> favorites;
        public int result;
        public int version;
    }

    /**
     * Role values compared against Person.role in getPersons.
     */
    public static final String DIRECTOR = "director";
    public static final String ACTOR = "actor";

    public int[] platform_id;
    public boolean available;
    public boolean is_available;
    public long rotation_start;
    public long rotation_finish;
    public String freemium_date;
    public String ks_freemium_date;
    public long[] package_id;
    /**
     * One season's index and its episode ids, read by getSeries.
     */
    public class Seasons {
        public long[] episodes;
        public long index;
    }
    public List<Seasons> tv_series_seasons;
    public Episode tv_series_episode;

    public Category category;

    public int duration;

    public String licensor;
    public int year;
    public String studio;
    public String country;

    public Person[] persons;
    public Genre[] genres;

    public String title;
    public String title_eng;
    public String title_ukr;
    public Translate rus;
    public Translate eng;
    public String subscriber_rating;
    public int subscriber_votes_count;
    public Rating.RatingsList ratings = new Rating.RatingsList();
    public String description;

    /**
     * Keeps persons whose role equals type, writes each as first and second name, and joins them
     * with ", ", so two actors give "A B, C D". Returns an empty string when persons is null or no
     * role matches; type must be non-null.
     */
    public String getPersons(String type) {
        String result = "";

        if (persons != null) {
            List<String> person = new ArrayList<>();
            for (Person one : persons) {
                if (type.equals(one.role)) {
                    person.add(one.first_name + " " + one.second_name);
                }
            }

            result = TextUtils.join(", ", person.toArray());
        }

        return result;
    }

    @Override
    public int getAgeRating() {
        return ratings.getAgeRating();
    }

    /**
     * Appends a plus sign, so 16 gives "16+".
     */
    public String getStringAgeRating() {
        return getAgeRating() + "+";
    }

    public String getIMBDRating() {
        return ratings.getImdbRating();
    }

    public String getKinopoiskRating() {
        return ratings.getKinopoiskRating();
    }

    /**
     * Lists each genre title once, in first-seen order, so Drama, Comedy, Drama gives "Drama,
     * Comedy"; empty when genres is null.
     */
    public String getGenre() {
        String result = "";

        if (genres != null) {
            List<String> genre = new ArrayList<>();

            for (Genre one : genres) {
                if (!genre.contains(one.title)) {
                    genre.add(one.title);
                }
            }

            result = TextUtils.join(", ", genre.toArray());

        }

        return result;
    }

    /**
     * Returns the episode ids of the first season whose index equals season, or null when none
     * does; tv_series_seasons must be non-null.
     */
    public long[] getSeries(long season) {
        for (Seasons one : tv_series_seasons) {
            if (one.index == season) {
                return one.episodes;
            }
        }

        return null;
    }

    /**
     * Joins year, country, genres and the formatted duration with ", ".
     */
    public String getNoteInfo() {
        StringBuilder result = new StringBuilder();
        result.append(String.valueOf(year)).append(", ").append(country).append(", ").append(getGenre()).append(", ").append(getDuration());

        return result.toString();
    }

    /**
     * The same line as getNoteInfo without the duration.
     */
    public String getShortNoteInfo() {
        StringBuilder result = new StringBuilder();
        result.append(String.valueOf(year)).append(", ").append(country).append(", ").append(getGenre());

        return result.toString();
    }

    /**
     * Returns the first package id, or -1 when package_id is empty; package_id must be non-null.
     */
    public long getSeriesPackageId() {
        return (package_id.length > 0) ? package_id[0] : -1;
    }

    public String getDuration() {
        return TimeUtils.timeAsText(duration);
    }
}
