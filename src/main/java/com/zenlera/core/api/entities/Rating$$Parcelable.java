/*
 * Moves a Rating through a Parcel as a Parcelable wrapper: it writes an int marker (-1 null, 1
 * present), then avgValue as a float and type as a string, and reads them back in the same order
 * to rebuild a Rating. CREATOR lets the framework construct wrappers from a Parcel.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Rating$$Parcelable
        implements Parcelable {

    public Object getParcel() {
        return rating;
    }

    private Rating rating;

    public Rating$$Parcelable(Parcel parcel) {
        // A null rating round-trips as null, since only the -1 marker is written for it.
        rating = parcel.readInt() == -1 ? null : readRating(parcel);
    }

    public Rating$$Parcelable(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (rating == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRating(rating, parcel, flags);
        }
    }

    /**
     * Must read avgValue before type because writeRating writes them in that order; swapping one
     * side would read the float slot as a string.
     */
    private Rating readRating(Parcel parcel) {
        Rating rating = new Rating();

        rating.avgValue = parcel.readFloat();
        rating.type = parcel.readString();

        return rating;
    }

    private void writeRating(Rating rating, Parcel parcel, int flags) {
        parcel.writeFloat(rating.avgValue);
        parcel.writeString(rating.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Rating getRating() {
        return rating;
    }

    public static final Creator<Rating$$Parcelable> CREATOR = new Creator<Rating$$Parcelable>() {
        @Override
        public Rating$$Parcelable createFromParcel(Parcel parcel) {
            return new Rating$$Parcelable(parcel);
        }

        @Override
        public Rating$$Parcelable[] newArray(int size) {
            return new Rating$$Parcelable[size];
        }
    };
}
