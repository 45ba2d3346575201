/*
 * Models content categories and the lists that the API returns for them, with helpers to look a
 * category up by id, extid or fixed type and to gather their countries. Lookups go through indexOf
 * with a probe object, so they rest on equals, which matches when either id or extid agrees.
 * addNotSelectedValues inserts a placeholder at index 0, and getCategoryIds and getIndexById
 * assume that layout: the first skips index 0, the second falls back to it. CategoryFullInfo adds
 * genre and country lists, which its constructor creates empty.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;

public class Category {
    public static class Categories {
        public CategoriesList collection;
        public int result;
        public int version;
    }

    public static class CategoriesList extends ArrayList<CategoryFullInfo> {

        /**
         * Builds a placeholder whose id stays -1 from the CategoryFullInfo constructor and whose
         * own country list also gets a placeholder, then inserts it at index 0, moving every other
         * entry up by one.
         */
        public void addNotSelectedValues() {
            CategoryFullInfo item = new CategoryFullInfo();

            item.title = App.getStringResourceById(R.string.text_value_not_defined_category);

            item.addNotSelectedValues();

            add(0, item);
        }

        /**
         * Returns 0 instead of -1 when no category has this id, so a miss selects the first entry,
         * which is the placeholder once addNotSelectedValues has run. The probe's extid is null,
         * so only the id can match.
         */
        public int getIndexById(long genre_id) {
            int index;
            CategoryFullInfo object = new CategoryFullInfo();
            object.id = genre_id;
            index = this.indexOf(object);
            if (index == -1) {
                index = 0;
            }
            return index;
        }

        /**
         * Returns -1 when no entry has this extid; entries with a null extid are skipped and the
         * first match wins.
         */
        public long getCategoryId(String extid) {
            long category_id = -1;
            for (CategoryFullInfo one: this) {
                if ((one.extid != null) && (one.extid.equals(extid))) {
                    category_id = one.id;
                    break;
                }
            }

            return category_id;
        }

        /**
         * Merges the countries of every category, keeping the first occurrence of each id, because
         * Country.equals compares ids only. Each category's countries list must be non-null.
         */
        public Country.CountriesList getCountyList() {
            Country.CountriesList result = new Country.CountriesList();
            for (CategoryFullInfo one: this) {
                for (Country country : one.countries) {
                    if (!result.contains(country)) {
                        result.add(country);
                    }
                }
            }

            return result;
        }

        /**
         * Skips index 0, so the array has size()-1 slots; for entries placeholder, a, b it holds
         * the ids of a and b. The list must not be empty, since a length of -1 makes the array
         * allocation throw.
         */
        public long[] getCategoryIds() {
            long[] category_ids = new long[size() - 1];
            for (int i = 1; i < size(); i++) {
                category_ids[i - 1] = get(i).id;
            }

            return category_ids;
        }

        /**
         * Unlike getIndexById, returns -1 when no category carries the matching local extid.
         */
        public int getIndexByType(TYPE type) {
            // The probe's id is moved off the constructor's -1 because equals would otherwise
            // match the placeholder category by id before comparing extid.
            CategoryFullInfo object = new CategoryFullInfo();
            object.id = Long.MIN_VALUE; // иначе не работает java equals()
            switch (type) {
                case MOVIES:
                    object.extid = "local:movies";
                    break;
                case BROADCAST:
                    object.extid = "local:broadcast";
                    break;
                case CARTOONS:
                    object.extid = "local:cartoons";
                    break;
                case TV_SERIES:
                    object.extid = "local:tv_series";
                    break;
            }
            return this.indexOf(object);
        }

        /**
         * Returns an empty string when no id matches, and the stored extid, which may be null,
         * when one does.
         */
        public String getExtid(long id) {
            String extid = "";
            for (CategoryFullInfo item : this) {
                if (item.id == id) {
                    extid = item.extid;
                    break;
                }
            }

            return extid;
        }

        public ArrayList<String> getTitlesList() {
            ArrayList<String> result = new ArrayList<>();

            for (CategoryFullInfo list : this) {
                result.add(list.title);
            }

            return result;
        }
    }


    /**
     * Each value maps to one local extid in getIndexByType.
     */
    public enum TYPE {
        BROADCAST,
        CARTOONS,
        MOVIES,
        TV_SERIES
    }

    public static class CategoryFullInfo extends Category {
        public Country.CountriesList countries;
        public Genre.GenresList genres;

        /**
         * Starts with id -1 and empty genre and country lists, so dump and addNotSelectedValues
         * can use the lists on a fresh object.
         */
        public CategoryFullInfo() {
            id = -1;
            genres = new Genre.GenresList();
            countries = new Country.CountriesList();
        }

        /**
         * Fills the title from the placeholder string only when it is null or empty, then puts a
         * placeholder country at index 0 of the country list.
         */
        public void addNotSelectedValues() {
            if ((title == null) || title.isEmpty()) {
                title = App.getStringResourceById(R.string.text_value_not_defined_category);
            }

            if (genres != null) {
            }

            if (countries != null) {
                countries.addNotSelectedValues();
            }
        }

        /**
         * Logs whether the category holds any genres or countries; both lists must be non-null.
         */
        public void dump() {
            if ((genres.size() == 0) && (countries.size() == 0)) {
                Logger.d("Category dump", "(id: " + id + " | extid: " + extid + "category[" + title + "] is empty");
            } else {
                Logger.d("Category dump", "(id: " + id + " | extid: " + extid + "category[" + title + "] has " + genres.size() + " genres and " + countries.size() + " countries");
            }
        }
    }

    public long id;
    public int parent_id;
    public String title;
    public String title_eng;
    public String extid;


    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof Category) {
            if (id == ((Category) object).id) {
                result = true;
            } else {
                if ((extid != null) && (extid.equals(((Category) object).extid))) {
                    result = true;
                }
            }
        }

        return result;
    }
}
