package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.a.a.a.d;
import com.a.a.b_2;
import com.a.a.g;
import com.zenlera.core.utils.ExpiringList;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Parceled through Compilation$$Parcelable, which writes and reads each field, inherited Movie
 * fields included, in one fixed order; a new field must be added to both sides.
 */
@Parcel
public class Compilation extends Movie {

    @SerializedName("is_porno")
    public boolean isAdult;

    public Integer is_gift;

    public long country_id;

    public static final int ID_CT = 301130;

    public static class CompilationList extends ExpiringList<Compilation> {

        @Override
        public String toString() {
            return TextUtils.join("; ", g.a(this).a((d<Compilation, String>) compilation -> compilation.title + " " + compilation.id).a(b_2.a()));
        }
    }

    public static class Compilations extends Result {
        public CompilationList collection;
    }
}
