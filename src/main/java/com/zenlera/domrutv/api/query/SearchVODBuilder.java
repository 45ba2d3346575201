/*
 * Builds the query string for a video-on-demand catalogue search in the same way as the EPG
 * builder. Setters append URL-encoded key=value pairs ended by '&' and return the builder, and
 * build strips the last '&'. When no category is chosen it falls back to every known category. It
 * also maps the sort and definition enums to server values and offers a year range and an episode
 * flag.
 */
package com.zenlera.domrutv.api.query;

import android.text.TextUtils;

import com.zenlera.domrutv.App;
import com.zenlera.core.utils.platform.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchVODBuilder {
    private StringBuilder urlParam;

    public enum SORT_TYPE {POPULARITY_RATING, KINOPOISK_RATING, IMDB_RATING, NEW, TITLE}

    public enum DEFINITION_TYPE {UNDEFINED, SD, HD, THREE_D}

    public SearchVODBuilder() {
    }

    /**
     * Same joining rule as the EPG builder: positive values only, comma-separated, and empty when
     * none qualify.
     */
    private static String getEnum(long... params) {
        String result = "";
        for (long param : params) {
            if (param > 0) {
                result += param + ",";
            }
        }
        if (result.lastIndexOf(',') != -1) {
            result = result.substring(0, result.lastIndexOf(','));
        }
        return result;
    }

    public SearchVODBuilder setCategory(long category) {
        if (category > 0) {
            return urlParam("category_id", String.valueOf(category));
        }
        else {
            // no category given: search in all known categories
            long[] ids = App.getDataManager().getCategories().getCategoryIds();
            // The ids come from the app-wide data manager, so the result depends on what that
            // manager holds at build time; if no id is positive, no category parameter is added.
            String value = getEnum(ids);
            if (!TextUtils.isEmpty(value))
                return urlParam("category_id", value);
        }
        return this;
    }

    public SearchVODBuilder setGenres(long... genres) {
        if (genres != null) {
            String value = getEnum(genres);
            if (!TextUtils.isEmpty(value)) {
                return urlParam("genre_id", value);
            }
        }
        return this;
    }

    public SearchVODBuilder setCountry(long... countries) {
        if (countries != null) {
            String value = getEnum(countries);
            if (!TextUtils.isEmpty(value)) {
                return urlParam("country_id", value);
            }
        }
        return this;
    }

    public SearchVODBuilder setYear(long year) {
        if (year > 0)
            return urlParam("year", String.valueOf(year));
        return this;
    }

    public SearchVODBuilder setYear(long fromYear, long toYear) {
        // Both ends go through getEnum, so a non-positive end is dropped: (2000, 2010) gives
        // year=2000%2C2010, (2000, 0) gives year=2000, and (0, 0) adds nothing.
        String value = getEnum(fromYear, toYear);
        if (!TextUtils.isEmpty(value))
            return urlParam("year", value);
        return this;
    }

    public SearchVODBuilder setSort(SORT_TYPE sortType) {
        // A null sortType throws in the switch; the default branch only logs and adds no
        // parameter.
        switch (sortType) {
            case IMDB_RATING:
                return urlParam("sort", "imdb_rating");
            case KINOPOISK_RATING:
                return urlParam("sort", "kinopoisk_rating");
            case POPULARITY_RATING:
                return urlParam("sort", "popularity_rating");
            case NEW:
                return urlParam("sort", "new");
            case TITLE:
                return urlParam("sort", "title");
            default:
                Logger.w("media.example", "setSort(SORT_TYPE sortType) sortType имеет неверный параметр : = " + sortType);
        }
        return this;
    }

    public SearchVODBuilder setDefinition(DEFINITION_TYPE definition_type) {
        // SD, HD and THREE_D map to "1", "2" and "3"; UNDEFINED leaves the definition out of the
        // query.
        switch (definition_type) {
            case SD:
                return urlParam("definition", "1");
            case HD:
                return urlParam("definition", "2");
            case THREE_D:
                return urlParam("definition", "3");
            case UNDEFINED:
                return this;
            default:
                Logger.w("media.example", "setDefinition(DEFINITION_TYPE definition_type) definition_type имеет неверный параметр : = " + definition_type);
        }
        return this;
    }

    public SearchVODBuilder setSearchText(String searchText) {
        return !TextUtils.isEmpty(searchText) ? urlParam("text", searchText) : this;
    }

    public SearchVODBuilder setIsEpisode(boolean isEpisode) {
        // Unlike the other setters this always adds a parameter, as 1 or 0.
        return urlParam("is_episode", isEpisode ? "1" : "0");
    }

    public SearchVODBuilder urlParam(String key, String value) {
        if (urlParam == null) {
            urlParam = new StringBuilder();
        }
        try {
            // Only the value is encoded, with UTF-8; keys are appended as given.
            urlParam.append(key).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
        return this;
    }

    /**
     * Strips the trailing '&' from the buffer itself, so a second call removes one more character.
     */
    public String build() {
        // drops the trailing '&'
        return urlParam != null && urlParam.length() != 0 ? urlParam.delete(urlParam.length() - 1, urlParam.length()).toString() : "";
    }
}
