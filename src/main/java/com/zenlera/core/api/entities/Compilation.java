/*
 * Compilation extends Movie with adult, gift and country fields. It adds a list type that can look
 * entries up by id, an extid prefix test, and helpers that pick background or badge resources by
 * fixed category keys.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.utils.ExpiringList;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Compilation extends Movie {

    /**
     * Filled from the JSON key named in the annotation, not from a key matching the field name.
     */
    @SerializedName("is_porno")
    public boolean isAdult;

    public Integer is_gift;

    public long country_id;

    public static final int ID_CT = 301130;

    public static class CompilationList extends ExpiringList<Compilation> {

        @Override
        public String toString() {
            // Example: entries titled A with id 1 and B with id 2 give "A 1; B 2".
            return TextUtils.join("; ", Stream.of(this).map(compilation -> compilation.title + " " + compilation.id).collect(Collectors.toList()));
        }

        public Compilation getCompilationById(long id) {
            // Linear scan that returns the first entry with a matching id, or null when none
            // matches.
            for (Compilation compilation : this) {
                if (compilation.id == id) {
                    return compilation;
                }
            }
            return null;
        }
    }

    public static class Compilations extends Result {
        public CompilationList collection;
    }

    public boolean isAmediateka() {
        // Compares the part of extid before the first colon with a fixed prefix; a null extid
        // gives false, and an extid without a colon is compared whole.
        return extid != null && extid.split(":")[0].equals("amediateka");
    }

    public Resource getCompilationBackgroundResource(boolean isTabletUi, boolean isTabletUiPort) {
        // isTabletUiPort matters only on the tablet UI; otherwise the single phone key is always
        // used.
        if (isTabletUi) {
            return getResourceByCategory(isTabletUiPort ? "background_android_1440x952_blueprint" : "background_android_1440x534_blueprint");
        }
        return getResourceByCategory("background_iphone_640x326_blueprint");
    }

    public Resource getBadgeResource() {
        return getResourceByCategory("badge_blueprint");
    }
}
