/*
 * Wraps a Category so it can travel through an Android Parcel. writeToParcel writes a presence
 * marker (-1 for null, 1 otherwise) and then the five fields. The Parcel constructor, reached
 * through CREATOR.createFromParcel, reads the marker and the fields back. Parcel reads values by
 * position, so the read and write sequences must stay identical.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Category$$Parcelable
        implements Parcelable {

    public Object getParcel() {
        return getCategory();
    }

    private Category category;

    public Category$$Parcelable(Parcel parcel) {
        // A -1 marker means the category was null when written, so no field values follow it in
        // the parcel.
        category = parcel.readInt() == -1
                                       ? null : readCategory(parcel);
    }

    public Category$$Parcelable(Category category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (category == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCategory(category, parcel, flags);
        }
    }

    /**
     * Reads title_eng, parent_id, extid, id and title in this exact order, mirroring
     * writeCategory; a mismatch would shift every later value into the wrong field.
     */
    private Category readCategory(Parcel parcel) {
        Category category = new Category();
        category.title_eng = parcel.readString();
        category.parent_id = parcel.readInt();
        category.extid = parcel.readString();
        category.id = parcel.readLong();
        category.title = parcel.readString();
        return category;
    }

    /**
     * Any field added to Category must be written here and read in readCategory at the same
     * position, or unparcelling yields wrong values.
     */
    private void writeCategory(
            Category category, Parcel parcel, int flags) {
        parcel.writeString(category.title_eng);
        parcel.writeInt(category.parent_id);
        parcel.writeString(category.extid);
        parcel.writeLong(category.id);
        parcel.writeString(category.title);
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Android calls createFromParcel with a parcel positioned at the presence marker that
     * writeToParcel wrote first.
     */
    public static final Creator<Category$$Parcelable> CREATOR = new Creator<Category$$Parcelable>() {
        @Override
        public Category$$Parcelable createFromParcel(Parcel parcel) {
            return new Category$$Parcelable(parcel);
        }

        @Override
        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size];
        }
    };
}
