/*
 * Describes a content category: numeric id, parent id, titles and an extid string, with fixed
 * local extid constants. Equality matches on id or on extid. CategoriesList looks up ids by extid
 * and exposes every id after the first element. CategoryFullInfo adds genre and country lists that
 * start out empty, and Categories wraps such a list as a Result.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.utils.ExpiringList;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Category implements Serializable {
    public long id;
    public int parent_id;
    public String title;
    public String extid;
    public String title_eng;

    public static final String CATEGORY_MOVIES = "local:movies";
    public static final String CATEGORY_BROADCAST = "local:broadcast";
    public static final String CATEGORY_CARTOONS = "local:cartoons";
    public static final String CATEGORY_TV_SERIES = "local:tv_series";
    public static final String CATEGORY_COMPILATIONS = "local:compilations:tv_series";
    /**
     * The five constants above, joined with commas in declaration order.
     */
    public static final String CATEGORY_EXTIDS = "local:movies,local:broadcast,local:cartoons,local:tv_series,local:compilations:tv_series";

    public enum TYPE {
        BROADCAST,
        CARTOONS,
        MOVIES,
        TV_SERIES
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Category) {
            if (this.id == ((Category)o).id) return true;
            if ((this.extid != null) && (this.extid.equals(((Category)o).extid))) return true;
        }
        return false;
    }

    public static class CategoriesList extends ExpiringList<CategoryFullInfo> implements Serializable {
        public long getCategoryId(String extid) {
            for (CategoryFullInfo item : this) {
                // Returns the first match in list order; a null extid argument throws
                // NullPointerException from String.compareTo once a non-null item extid is
                // reached.
                if ((item.extid != null) && (item.extid.compareTo(extid) == 0)) return (item.id);
            }
            // -1 means no item carries the requested extid.
            return (-1);
        }

        public Long[] getCategoryIds() {
            // Skips element 0, so a list of four yields the three ids at indices 1 to 3; on an
            // empty list new Long[-1] throws NegativeArraySizeException.
            final Long[] result = new Long[this.size()-1];
            for (int i=1; i<this.size(); ++i) {
                result[i-1] = this.get(i).id;
            }

            return (result);
        }

        @Override
        public String toString() {
            // Joins item titles with "; ", so titles "A" and "B" give "A; B".
            return TextUtils.join("; ", Stream.of(this).map(item -> { return (item.title); }).collect(Collectors.toList()));
        }
    }

    public static class CategoryFullInfo extends Category {

        public Genre.GenresList genres;
        public Country.CountriesList countries;

        /**
         * constructor
         */
        public CategoryFullInfo() {
            // Starts with id -1, the same value getCategoryId returns for no match, and with empty
            // genre and country lists rather than nulls.
            this.id = -1;
            this.genres = new Genre.GenresList();
            this.countries = new Country.CountriesList();
        }

        /**
         * Supplies the "All categories" title only when the title is null or empty, then lets the
         * country list add its own not-selected entries; genres are left unchanged.
         */
        public void addNotSelectedValues() {
            if ((this.title == null) || (this.title.isEmpty())) {
                this.title = "Все категории";
            }

            if (this.countries != null) {
                this.countries.addNotSelectedValues();
            }
        }
    }

    public static class Categories extends Result {
        public CategoriesList collection;
    }
}
