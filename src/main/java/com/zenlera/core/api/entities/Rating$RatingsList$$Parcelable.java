/*
 * Wraps Rating.RatingsList as a Parcelable using the same marker scheme as the other wrappers:
 * writeToParcel writes -1 for a null list or 1 followed by writeRatingsList, and the Parcel
 * constructor reads the marker and calls readRatingsList when it is not -1.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Rating$RatingsList$$Parcelable
        implements Parcelable {

    public Object getParcel() {
        return ratingsList;
    }

    private Rating.RatingsList ratingsList;

    public Rating$RatingsList$$Parcelable(Parcel parcel) {
        ratingsList = parcel.readInt() == -1 ? null : readRatingsList(parcel);
    }

    public Rating$RatingsList$$Parcelable(Rating.RatingsList ratingsList) {
        this.ratingsList = ratingsList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (ratingsList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRatingsList(ratingsList, parcel, flags);
        }
    }

    /**
     * Builds a new RatingsList and returns it; it reads nothing from the parcel, matching
     * writeRatingsList, which writes nothing after the marker.
     */
    private Rating.RatingsList readRatingsList(Parcel parcel) {
        Rating.RatingsList ratingsList = new Rating.RatingsList();

        return ratingsList;
    }

    private void writeRatingsList(Rating.RatingsList ratingsList, Parcel parcel, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Rating.RatingsList getRatingsList() {
        return ratingsList;
    }

    /**
     * CREATOR is the static field the Android framework looks up to recreate wrappers from a
     * Parcel and to size arrays of them.
     */
    public static final Creator<Rating$RatingsList$$Parcelable> CREATOR = new Creator<Rating$RatingsList$$Parcelable>() {
        @Override
        public Rating$RatingsList$$Parcelable createFromParcel(Parcel parcel) {
            return new Rating$RatingsList$$Parcelable(parcel);
        }

        @Override
        public Rating$RatingsList$$Parcelable[] newArray(int size) {
            return new Rating$RatingsList$$Parcelable[size];
        }
    };
}
