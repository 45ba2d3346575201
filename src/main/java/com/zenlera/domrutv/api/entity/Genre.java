/*
 * Models a genre and the genre list the API returns, with a placeholder entry for an unselected
 * value. A genre's identity is its id alone, so indexOf lookups ignore title and name.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;

import java.util.ArrayList;

public class Genre {
    public static class Genres {
        public GenresList collection;
        public int result;
        public int version;

    }


    public static class GenresList extends ArrayList<Genre> {
        /**
         * The placeholder keeps the default id of 0 and goes to index 0, so getIndexById(0) finds
         * it and every real genre moves up one index.
         */
        public void addNotSelectedValues() {
            Genre item = new Genre();

            item.title = App.getStringResourceById(R.string.text_value_not_defined);

            add(0, item);
        }

        /**
         * Returns -1 when no genre has this id.
         */
        public int getIndexById(long genre_id) {
            Genre object = new Genre();
            object.id = genre_id;
            return this.indexOf(object);
        }

        /**
         * Titles come in list order, so a chosen position maps back to the same list index.
         */
        public ArrayList<String> getValues() {
            ArrayList<String> result = new ArrayList<>();

            for (Genre item : this) {
                result.add(item.title);
            }

            return result;
        }
    }


    public long id;
    public String title;
    public String name;

    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof Genre) {
            if (id == ((Genre) object).id) {
                result = true;
            }

        }

        return result;
    }
}
