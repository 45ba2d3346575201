/*
 * Models showcase entries and lists of them, with lookups over a showcase list. ShowcasesList is
 * an ArrayList of Showcase. It finds entries by numeric id through a linear scan in getIndexById,
 * which getTitleById and getShowcaseById build on. It also finds a showcase id by label through
 * getShowcaseByLabel. Showcases wraps such a list together with result and version numbers.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;
import java.util.List;

public class Showcase {

    public long id;

    public String title;

    public boolean is_active;

    public boolean is_hidden;

    /**
     * labels is read by getShowcaseByLabel and dump without a null check, so it must be set before
     * either of them runs.
     */
    public List<String> labels;

    public int order;

    public void dump() {
        Logger.d("Showcase information", title + " | " + title + " | id: " + id + " | label: " + labels.toString());
    }

    /**
     * Two showcases count as equal here whenever their ids match, whatever their titles or labels
     * are.
     */
    public boolean equals(Showcase object) {
        return id == object.id ? true : false;
    }

    public static class Showcases {

        public int result;
        public int version;
        public ShowcasesList collection;

    }

    public static class ShowcasesList extends ArrayList<Showcase> {

        public int getIndexById(long aId) {
            // Compare ids directly: equals(Showcase) does not override equals(Object), so indexOf would not find it
            for (int i = 0; i < size(); i++) {
                Showcase item = get(i);
                if (item != null && item.id == aId) {
                    return i;
                }
            }

            return -1;
        }

        public ArrayList<String> getTitles() {
            ArrayList<String> result = new ArrayList<String>();

            // Titles come out in list order, and null titles are included.
            for (Showcase item : this) {
                result.add(item.title);
            }

            return result;
        }

        /**
         * When no entry has the id, this returns the fixed text "unknown" rather than null.
         */
        public String getTitleById(int aId) {
            int index = getIndexById(aId);
            return index >= 0 ? get(index).title : "unknown";
        }

        public Showcase getShowcaseById(long aId) {
            int index = getIndexById(aId);
            return index >= 0 ? get(index) : null;
        }

        /**
         * Returns the id of the first showcase, in list order, whose labels contain the exact
         * label string, so the earlier entry wins when two match. With no match it returns -1, and
         * it logs an error only when the list is non-empty, so an empty list stays silent.
         */
        public long getShowcaseByLabel(String label) {
            for (Showcase showcase : this) {
                if (showcase.labels.contains(label)) {
                    return showcase.id;
                }
            }
            if (size() > 0) {
                Logger.e("Dom.ru", "ShowcaseInfo:getId не найден id по метке: " + label);
            }
            return -1;
        }

        public void dump() {
            for (Showcase info : this)
                info.dump();
        }
    }
}
