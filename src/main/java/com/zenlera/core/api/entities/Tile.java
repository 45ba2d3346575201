/*
 * Describes one showcase tile for an asset, with its ratings, country, genres and category, and
 * builds short display strings from them. The rating getters delegate to asset_ratings, which
 * starts as an empty list so they always have an object to call.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Tile {

    //region DATA

    public Rating.RatingsList asset_ratings = new Rating.RatingsList();

    public long id;
    public long asset_tile_resource_group_id;
    public long asset_id;
    public long showcase_id;

    public String type;
    public String asset_type;
    public String asset_title;
    public String asset_tile_url;

    public int asset_movie_duration;
    public int asset_movie_year;

    public Country asset_country;
    public Genre[] asset_genres;

    public Category asset_category;

    //endregion

    public int getAgeRating() {
        return asset_ratings.getAgeRating();
    }

    public String getIMBDRating() {
        return asset_ratings.getImdbRating();
    }

    public String getKinopoiskRating() {
        return asset_ratings.getKinopoiskRating();
    }

    /**
     * Joins year, country title and genres, so 2010, France and genres Drama and Comedy give
     * "2010, France, Drama, Comedy".
     */
    public String getShortNoteInfo() {
        return String.valueOf(asset_movie_year)
                + ", "
                + asset_country.title
                + ", "
                + getGenre();
    }

    public String getGenre() {
        String result = "";
        // A null genre array gives an empty string; repeated titles are kept once in first-seen
        // order, so Drama, Comedy, Drama joins to "Drama, Comedy".
        if (asset_genres != null) {
            List<String> ganresCollection = new ArrayList<>();

            for (Genre genre : asset_genres) {
                if (!ganresCollection.contains(genre.title))
                    ganresCollection.add(genre.title);
            }
            result = TextUtils.join(", ", ganresCollection.toArray());
        }
        return result;
    }

    public static class Tiles extends Result {

        public List<Tile> collection;
    }
}
