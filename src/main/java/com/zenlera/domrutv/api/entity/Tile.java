/*
 * Describes one showcase tile together with its asset's details, and builds display text from
 * them. Rating queries go to the RatingsList created in the constructor. getShortNoteInfo joins
 * the year, the country title and the genre text from getGenre. Tiles wraps a list of tiles with
 * result and version numbers.
 */
package com.zenlera.domrutv.api.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Tile {

    public long id;
    public long showcase_id;
    public int asset_movie_year;
    public String type;
    public String asset_title;
    public String asset_type;
    public long asset_id;
    public int asset_movie_duration;
    public long asset_tile_resource_group_id;
    public String asset_tile_url;

    public Season asset_tv_series_season;

    public Series asset_tv_series;

    public Category asset_category;
    public Genre[] asset_genres;
    public Rating.RatingsList asset_ratings;
    public Country asset_country;


    /**
     * Creating the ratings list here means the three rating getters do not dereference null on a
     * freshly constructed tile.
     */
    public Tile() {
        asset_ratings = new Rating.RatingsList();
    }

    public static class Tiles {

        public int result;
        public int version;
        public List<Tile> collection;

    }

    public int getAgeRating() {
        return asset_ratings.getAgeRating();
    }

    public String getIMBDRating() {
        return asset_ratings.getImdbRating();
    }

    public String getKinopoiskRating() {
        return asset_ratings.getKinopoiskRating();
    }

    public String getShortNoteInfo() {
        StringBuilder result = new StringBuilder();
        // asset_country must be non-null here, and a year of 0 is printed as "0".
        result.append(String.valueOf(asset_movie_year)).append(", ").append(asset_country.title)
                .append(", ").append(getGenre());
        return result.toString();
    }

    public String getGenre() {
        // Duplicate genre titles are dropped while first-seen order is kept, so Drama, Comedy,
        // Drama gives "Drama, Comedy". A null array gives an empty string.
        if (asset_genres != null) {
            List<String> genre = new ArrayList<>();
            for (Genre item : asset_genres)
                if (!genre.contains(item.title)) genre.add(item.title);
            return TextUtils.join(", ", genre.toArray());
        }

        return "";
    }

}
