/*
 * Parcels a single Movie.Episode on its own, using the same layout Movie$$Parcelable uses for an
 * embedded episode. That layout is a -1 or 1 presence marker, then seasonIndex, seasonId, index,
 * id, title and seriesId. The Parcel constructor, reached through CREATOR, reads the marker and
 * the six values back in the order writeEpisode wrote them.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie$Episode$$Parcelable implements Parcelable {

    private Movie.Episode episode;

    public Object getParcel() {
        return getEpisode();
    }

    /**
     * Android finds this public static field by name when it rebuilds wrappers from a Parcel.
     */
    public static final Movie$Episode$$Parcelable.Creator CREATOR = new Movie$Episode$$Parcelable.Creator();

    private static final class Creator implements Parcelable.Creator<Movie$Episode$$Parcelable> {
        @Override
        public Movie$Episode$$Parcelable createFromParcel(Parcel parcel) {
            return new Movie$Episode$$Parcelable(parcel);
        }

        @Override
        public Movie$Episode$$Parcelable[] newArray(int size) {
            return new Movie$Episode$$Parcelable[size];
        }
    }

    public Movie$Episode$$Parcelable(Parcel parcel) {
        // A leading -1 means a null episode was written and nothing else follows it.
        episode = (parcel.readInt() == -1) ? null : readEpisode(parcel);
    }

    public Movie$Episode$$Parcelable(Movie.Episode episode) {
        this.episode = episode;
    }

    private Movie.Episode readEpisode(Parcel parcel) {
        Movie.Episode episode;
        episode = new Movie.Episode();
        episode.seasonIndex = parcel.readLong();
        episode.seasonId = parcel.readLong();
        // index is the only int among the numbers; changing its type on one side shifts every read
        // after it.
        episode.index = parcel.readInt();
        episode.id = parcel.readLong();
        episode.title = parcel.readString();
        episode.seriesId = parcel.readLong();
        return episode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (episode == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // Writes the fields only after a 1 marker, so the reader knows whether any fields
            // follow.
            writeEpisode(episode, parcel, flags);
        }
    }

    private void writeEpisode(Movie.Episode episode, Parcel parcel, int flags) {
        parcel.writeLong(episode.seasonIndex);
        parcel.writeLong(episode.seasonId);
        parcel.writeInt(episode.index);
        parcel.writeLong(episode.id);
        parcel.writeString(episode.title);
        parcel.writeLong(episode.seriesId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Movie.Episode getEpisode() {
        return episode;
    }

}
