/*
 * Parcels a single Movie.Seasons, matching the season layout inside Movie$$Parcelable. The season
 * index goes first as a long, then the episode id array as a count, with -1 for a null array,
 * followed by a -1 or 1 marker before each boxed id. writeToParcel adds an outer presence marker,
 * and the Parcel constructor, reached through CREATOR, undoes each step in the same order.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie$Seasons$$Parcelable implements Parcelable {

    private Movie.Seasons seasons;

    public Object getParcel() {
        return getSeasons();
    }

    public static final Movie$Seasons$$Parcelable.Creator CREATOR = new Movie$Seasons$$Parcelable.Creator();

    private static final class Creator implements Parcelable.Creator<Movie$Seasons$$Parcelable> {
        @Override
        public Movie$Seasons$$Parcelable createFromParcel(Parcel parcel) {
            return new Movie$Seasons$$Parcelable(parcel);
        }

        @Override
        public Movie$Seasons$$Parcelable[] newArray(int size) {
            return new Movie$Seasons$$Parcelable[size];
        }
    }

    public Movie$Seasons$$Parcelable(Parcel parcel) {
        // -1 means the season itself was null and no fields follow it.
        seasons = (parcel.readInt() == -1) ? null : readSeasons(parcel);
    }

    public Movie$Seasons$$Parcelable(Movie.Seasons seasons) {
        this.seasons = seasons;
    }

    private Movie.Seasons readSeasons(Parcel parcel) {
        Movie.Seasons seasons;
        seasons = new Movie.Seasons();
        seasons.index = parcel.readLong();
        // A negative count means a null array; otherwise it is the number of ids, each behind its
        // own marker. Example: {4, null, 9} arrives as 3, 1, 4, -1, 1, 9.
        int episodesSize = parcel.readInt();
        Long[] episodes = ((episodesSize < 0) ? null : new Long[episodesSize]);
        if (episodes != null) {
            {
                int i;
                i = 0;
                for (; (i < episodes.length); i++) {
                    // Any negative marker gives a null entry; the writer only emits -1 or 1.
                    episodes[i] = (parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
                }
            }
        }
        seasons.episodes = episodes;
        return seasons;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (seasons == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSeasons(seasons, parcel, flags);
        }
    }

    private void writeSeasons(Movie.Seasons seasons, Parcel parcel, int flags) {
        parcel.writeLong(seasons.index);
        if (seasons.episodes == null) {
            parcel.writeInt(-1);
        } else {
            // Writing the length first lets the reader size the array before it reads the ids.
            parcel.writeInt(seasons.episodes.length);
            for (Long episode : seasons.episodes) {
                if (episode == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeLong(episode);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Movie.Seasons getSeasons() {
        return seasons;
    }

}
