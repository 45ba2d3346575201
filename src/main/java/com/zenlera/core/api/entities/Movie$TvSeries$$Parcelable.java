/*
 * Parcels a single Movie.TvSeries as a -1 or 1 presence marker followed by its id as a long and
 * its title as a string. The Parcel constructor, reached through CREATOR, reads the marker and,
 * unless it is -1, the two values in the same order.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie$TvSeries$$Parcelable implements Parcelable {

    private Movie.TvSeries tvSeries;

    public Object getParcel() {
        return getTvSeries();
    }

    public static final Movie$TvSeries$$Parcelable.Creator CREATOR = new Movie$TvSeries$$Parcelable.Creator();

    private static final class Creator implements Parcelable.Creator<Movie$TvSeries$$Parcelable> {
        @Override
        public Movie$TvSeries$$Parcelable createFromParcel(Parcel parcel) {
            return new Movie$TvSeries$$Parcelable(parcel);
        }

        @Override
        public Movie$TvSeries$$Parcelable[] newArray(int size) {
            return new Movie$TvSeries$$Parcelable[size];
        }
    }

    public Movie$TvSeries$$Parcelable(Parcel parcel) {
        // A leading -1 yields a null series; any other marker means the id and title follow.
        tvSeries = (parcel.readInt() == -1) ? null : readTvSeries(parcel);
    }

    public Movie$TvSeries$$Parcelable(Movie.TvSeries tvSeries) {
        this.tvSeries = tvSeries;
    }

    private Movie.TvSeries readTvSeries(Parcel parcel) {
        Movie.TvSeries tvSeries;
        tvSeries = new Movie.TvSeries();
        tvSeries.id = parcel.readLong();
        tvSeries.title = parcel.readString();
        return tvSeries;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (tvSeries == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTvSeries(tvSeries, parcel, flags);
        }
    }

    /**
     * id is written as a long, then title; readTvSeries must read them back with the same widths
     * and in the same order.
     */
    private void writeTvSeries(Movie.TvSeries tvSeries, Parcel parcel, int flags) {
        parcel.writeLong(tvSeries.id);
        parcel.writeString(tvSeries.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Movie.TvSeries getTvSeries() {
        return tvSeries;
    }

}
