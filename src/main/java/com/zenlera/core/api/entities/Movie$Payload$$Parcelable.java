/*
 * Parcels a Movie.Payload, including its optional TvSeries, with the same layout Movie$$Parcelable
 * uses for an embedded payload. writeToParcel writes a -1 or 1 presence marker, then writePayload
 * writes the series behind its own marker followed by posterBackground and moto. The Parcel
 * constructor, reached through CREATOR, reads these back in the same order through readPayload and
 * readTvSeries.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie$Payload$$Parcelable implements Parcelable {

    private Movie.Payload payload;

    public Object getParcel() {
        return getPayload();
    }

    public static final Movie$Payload$$Parcelable.Creator CREATOR = new Movie$Payload$$Parcelable.Creator();

    private static final class Creator implements Parcelable.Creator<Movie$Payload$$Parcelable> {
        @Override
        public Movie$Payload$$Parcelable createFromParcel(Parcel parcel) {
            return new Movie$Payload$$Parcelable(parcel);
        }

        @Override
        public Movie$Payload$$Parcelable[] newArray(int size) {
            return new Movie$Payload$$Parcelable[size];
        }
    }

    public Movie$Payload$$Parcelable(Parcel parcel) {
        // -1 here means the whole payload was null; otherwise the payload fields follow.
        payload = (parcel.readInt() == -1) ? null : readPayload(parcel);
    }

    public Movie$Payload$$Parcelable(Movie.Payload payload) {
        this.payload = payload;
    }

    private Movie.Payload readPayload(Parcel parcel) {
        Movie.Payload payload;
        payload = new Movie.Payload();
        // A second marker guards the nested series, so a payload with no series still reads its
        // two strings from the right place.
        payload.tvSeries = (parcel.readInt() == -1) ? null : readTvSeries(parcel);
        payload.posterBackground = parcel.readString();
        payload.moto = parcel.readString();
        return payload;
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
        if (payload == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePayload(payload, parcel, flags);
        }
    }

    private void writePayload(Movie.Payload payload, Parcel parcel, int flags) {
        if (payload.tvSeries == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTvSeries(payload.tvSeries, parcel, flags);
        }
        // posterBackground and moto come after the series block and are read in that same order.
        parcel.writeString(payload.posterBackground);
        parcel.writeString(payload.moto);
    }

    private void writeTvSeries(Movie.TvSeries tvSeries, Parcel parcel, int flags) {
        parcel.writeLong(tvSeries.id);
        parcel.writeString(tvSeries.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Movie.Payload getPayload() {
        return payload;
    }

}
