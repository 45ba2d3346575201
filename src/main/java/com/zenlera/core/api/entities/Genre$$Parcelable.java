package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Genre$$Parcelable
    implements Parcelable
{

    private Genre genre$$0;
    public static final Genre$$Parcelable.Creator$$0 CREATOR = new Genre$$Parcelable.Creator$$0();

    public Genre$$Parcelable(android.os.Parcel parcel) {
        // A leading -1 means null was written; any other int means a genre follows.
        genre$$0 = ((parcel.readInt() == -1) ? null : readGenre(parcel));
    }

    public Genre$$Parcelable(Genre genre$$1) {
        genre$$0 = genre$$1;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The read order must match writeGenre exactly: name, id, title. Any mismatch shifts every
     * later field.
     */
    private Genre readGenre(android.os.Parcel parcel) {
        Genre genre$$1 = new Genre();
        genre$$1.name = parcel.readString();
        genre$$1.id = parcel.readLong();
        genre$$1.title = parcel.readString();
        return genre$$1;
    }

    public Object getParcel() {
        return getGenre();
    }

    /**
     * Writes a presence flag before the fields: -1 for null, 1 otherwise.
     */
    public void writeToParcel(android.os.Parcel parcel, int i) {
        if (genre$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGenre(genre$$0, parcel, i);
        }
    }

    private void writeGenre(Genre genre$$1, android.os.Parcel parcel, int i) {
        parcel.writeString(genre$$1.name);
        parcel.writeLong(genre$$1.id);
        parcel.writeString(genre$$1.title);
    }

    public Genre getGenre() {
        return genre$$0;
    }


    private static final class Creator$$0 implements Parcelable.Creator<Genre$$Parcelable> {

        /**
         * Android rebuilds the wrapper through the public static CREATOR field.
         */
        public Genre$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Genre$$Parcelable(parcel);
        }

        public Genre$$Parcelable[] newArray(int i) {
            return new Genre$$Parcelable[i];
        }
    }

}
