/*
 * Builds the query string for an EPG programme search by appending key=value pairs, one setter
 * call at a time. Each setter adds its parameter only for a usable value (non-empty text, a
 * positive number, at least one positive id) and returns the builder for chaining. build then
 * returns the collected pairs joined by '&'.
 */
package com.zenlera.domrutv.api.query;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchEpgBuilder {
    protected StringBuilder urlParam;

    public enum SORT_TYPE {START, TITLE}

    public SearchEpgBuilder setSearchText(String searchText) {
        return !TextUtils.isEmpty(searchText) ? urlParam("text", searchText) : this;
    }

    public SearchEpgBuilder urlParam(String key, String value) {
        if (urlParam == null) {
            urlParam = new StringBuilder();
        }
        try {
            // Only the value is URL-encoded; each pair ends with '&', which build removes. Calling
            // a setter twice adds the key twice.
            urlParam.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
        return this;
    }

    public SearchEpgBuilder setSortType(SORT_TYPE type) {
        // A null type throws in the switch; START or TITLE adds exactly one sort parameter.
        switch (type) {
            case START:
                return urlParam("sort", "start_dt");
            case TITLE:
                return urlParam("sort", "title");
        }
        return this;
    }

    public SearchEpgBuilder setCategory(long category) {
        if (category > 0)
            return urlParam("category_id", String.valueOf(category));
        return this;
    }

    public SearchEpgBuilder setStartTime(long date) {
        if (date > 0)
            return urlParam("start_from", String.valueOf(date));
        return this;
    }

    public SearchEpgBuilder setGenres(long... genres) {
        if (genres != null) {
            String value = getEnum(genres);
            if (!TextUtils.isEmpty(value)) {
                return urlParam("genre_id", value);
            }
        }
        return this;
    }

    public SearchEpgBuilder setCountry(long... countries) {
        if (countries != null) {
            String value = getEnum(countries);
            if (!TextUtils.isEmpty(value)) {
                return urlParam("country_id", value);
            }
        }
        return this;
    }

    public SearchEpgBuilder setYear(long year) {
        if (year > 0)
            return urlParam("year", String.valueOf(year));
        return this;
    }

    /**
     * Joins positive ids with commas and skips the rest: {3, 0, 7} gives "3,7" and {0} gives "",
     * which callers treat as no parameter. urlParam then encodes the comma, so genres 3 and 7 end
     * up as genre_id=3%2C7.
     */
    protected String getEnum(long... params) {
        String result = "";
        for (long param : params) {
            if (param > 0) {
                result += param + ",";
            }
        }
        if (result.lastIndexOf(',') != -1)
            result = result.substring(0, result.lastIndexOf(','));
        return result;
    }

    /**
     * build deletes from the shared buffer, so a second call cuts off one more character; build
     * each instance once.
     */
    public String build() {
        // drops the trailing '&'
        return urlParam != null && urlParam.length() != 0 ? urlParam.delete(urlParam.length() - 1, urlParam.length()).toString() : "";
    }
}
