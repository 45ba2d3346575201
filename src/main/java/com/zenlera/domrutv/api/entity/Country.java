/*
 * Models a country entry and the country list the API returns, with helpers for selection lists. A
 * country's identity is its id alone, so indexOf-based lookups ignore code, extid and title.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;

import java.util.ArrayList;

public class Country {
    public static class Countries {
        public CountriesList collection;
        public int result;
        public int version;

    }

    public static class CountriesList extends ArrayList<Country> {

        /**
         * Inserts a placeholder with id -1 at index 0 and moves every other index up by one;
         * getIndexById(-1) then finds it.
         */
        public void addNotSelectedValues() {
            Country item = new Country();

            item.title = App.getStringResourceById(R.string.text_value_not_defined_country);
            item.id = -1;

            add(0, item);
        }

        /**
         * Titles come in list order, so a position in the result equals the list index.
         */
        public ArrayList<String> getTitlesList() {
            ArrayList<String> result = new ArrayList<>();

            for (Country list : this) {
                result.add(list.title);
            }

            return result;
        }

        /**
         * Returns -1 when no country has this id.
         */
        public int getIndexById(long id) {
            Country object = new Country();
            object.id = id;
            return this.indexOf(object);
        }
    }

    public long id;
    public String code;
    public String extid;
    public String title;

    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (object instanceof Country) {
            if (id == ((Country) object).id) {
                result = true;
            }
        }

        return result;
    }
}
