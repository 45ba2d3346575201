/*
 * Models a content genre whose equality and hash rest only on id, and a list type for title
 * lookup, index search and an adult-content check.
 */
package com.zenlera.core.api.entities;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Genre implements Serializable {
    private static final int ADULT_ASSET_GENRE = 27;

    public String name;
    public long id;
    public String title;

    @Override
    public boolean equals(Object o) {
        return o instanceof Genre && this.id == ((Genre) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the long id together, which keeps the hash consistent
        // with the id-only equals.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isAdult() {
        // A genre is adult only when its id equals ADULT_ASSET_GENRE.
        return id == ADULT_ASSET_GENRE;
    }

    public static class GenresList extends ArrayList<Genre> implements Serializable {

        public int getIndexById(long id) {
            // The probe genre carries only the id, which suffices because equals compares ids; the
            // result is -1 when the id is absent.
            Genre g = new Genre();
            g.id = id;

            return this.indexOf(g);
        }

        public ArrayList<String> getValues() {
            ArrayList<String> titles = new ArrayList<>();
            for (Genre g : this) {
                titles.add(g.title);
            }

            return titles;
        }

        public boolean isAdult() {
            // True as soon as any genre in the list is adult, and false for an empty list.
            for(Genre g: this) {
                if (g.isAdult()) {
                    return true;
                }
            }

            return false;
        }
    }
}
