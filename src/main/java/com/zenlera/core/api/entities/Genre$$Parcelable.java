/*
 * Wraps a Genre so that it can pass through an Android Parcel. Writing puts a presence marker and
 * then name, id and title. The parcel constructor reads them back in that exact order, and Creator
 * is the hook that Android calls to rebuild instances.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Genre$$Parcelable
    implements Parcelable
{

    private Genre genre;
    /**
     * Parcelable requires a public static CREATOR field to recreate objects from a Parcel.
     */
    public static final Genre$$Parcelable.Creator CREATOR = new Genre$$Parcelable.Creator();

    public Genre$$Parcelable(android.os.Parcel parcel) {
        // A marker of -1 means a null genre was written, and then no fields follow.
        genre = ((parcel.readInt() == -1) ? null : readGenre(parcel));
    }

    public Genre$$Parcelable(Genre genre) {
        this.genre = genre;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The read order (name, id, title) must match writeGenre, or the values end up in the wrong
     * fields.
     */
    private Genre readGenre(android.os.Parcel parcel) {
        Genre genre = new Genre();
        genre.name = parcel.readString();
        genre.id = parcel.readLong();
        genre.title = parcel.readString();
        return genre;
    }

    public Object getParcel() {
        return getGenre();
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (genre == null) {
            // The marker written here is what the parcel constructor checks to tell null from a
            // present genre.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGenre(genre, parcel, flags);
        }
    }

    private void writeGenre(Genre genre, android.os.Parcel parcel, int flags) {
        parcel.writeString(genre.name);
        parcel.writeLong(genre.id);
        parcel.writeString(genre.title);
    }

    public Genre getGenre() {
        return genre;
    }


    private static final class Creator implements Parcelable.Creator<Genre$$Parcelable> {

        public Genre$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Genre$$Parcelable(parcel);
        }

        public Genre$$Parcelable[] newArray(int size) {
            return new Genre$$Parcelable[size];
        }
    }

}
