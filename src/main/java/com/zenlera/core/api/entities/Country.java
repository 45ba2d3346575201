/*
 * Holds a country entity whose equality depends only on id, and a list type that inserts a
 * placeholder "all countries" entry, extracts titles and finds positions by id.
 */
package com.zenlera.core.api.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class Country implements Serializable {
    public long id;
    public String title;
    public String code;
    public String extid;

    @Override
    public boolean equals(Object o) {
        return o instanceof Country && this.id == ((Country) o).id;
    }

    public static class CountriesList extends ArrayList<Country> implements Serializable {
        /*
         * Just a stub country
         */
        public void addNotSelectedValues() {
            // The placeholder goes in at index 0 with id -1, so every later index moves up by one
            // and getIndexById(-1) then returns 0.
            Country c = new Country();
            c.title = "Все страны";
            c.id = -1;
            this.add(0, c);
        }

        /**
         * The titles keep the list order, so a title's position equals its country's index,
         * including the placeholder when it is present.
         */
        public ArrayList<String> getTitlesList() {
            ArrayList<String> titles = new ArrayList<>();
            for (Country c: this) {
                titles.add(c.title);
            }

            return titles;
        }

        public int getIndexById(long id) {
            // Builds a probe Country with only the id set and relies on the id-only equals in
            // indexOf, which returns -1 when no country has that id.
            Country country = new Country();
            country.id = id;

            return this.indexOf(country);
        }
    }
}
