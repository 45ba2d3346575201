/*
 * Holds the list of parental control levels, each with an extid and a title. It maps between list
 * positions and extids for a picker, and lists the titles in order. Expiry is forwarded to a
 * Lifetime.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ParentControlLevels extends Result implements Expireable, Serializable  {

    public class Level implements Serializable {
        public int extid;

        public String title = "";

        @Override
        public boolean equals(Object anotherObject) {
            // Two levels match when their extid is equal or their title is equal; either one is
            // enough.
            if (anotherObject instanceof ParentControlLevels.Level) {
                if (this.extid == ((ParentControlLevels.Level) anotherObject).extid) {
                    return true;
                }
                if (this.title.equals(((ParentControlLevels.Level) anotherObject).title)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "extid: " + this.extid + " | title: " + this.title;
        }
    }

    public ArrayList<Level> levels;
    final Lifetime lifetime = new Lifetime();

    public ParentControlLevels() {
        levels = new ArrayList<>();
    }

    @Override
    public boolean expired() {
        return lifetime.expired();
    }

    @Override
    public boolean stale() {
        return lifetime.stale();
    }

    @Override
    public void expire() {
        lifetime.expire();
    }

    /**
     * Positions out of range give 0 instead of throwing.
     */
    public int getId(int position) {
        if (position >= 0 && position < levels.size()) {
            return levels.get(position).extid;
        }
        return 0;
    }

    public int getIndexById(int extid) {
        // indexOf relies on equals. The probe carries only the extid and the default title, so the
        // result is the first level that matches it, or -1 if none does.
        Level l = new Level();
        l.extid = extid;
        return levels.indexOf(l);
    }

    /**
     * Titles in list order, so position i lines up with getId(i).
     */
    public ArrayList<String> getValues() {
        ArrayList<String> values = new ArrayList<>();
        for (Level level : levels) {
            values.add(level.title);
        }

        return values;
    }

    @Override
    public String toString() {
        return TextUtils.join("; ", getValues());
    }

}
