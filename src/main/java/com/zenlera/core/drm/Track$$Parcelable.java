/*
 * Wraps a Track for an Android Parcel and nests the Quality encoding inside it. A marker int (-1
 * for null, 1 present) comes first, then the path string and the index, then a second marker and,
 * if a quality is present, its width, height, bitrate and type name. The reader rebuilds the track
 * through its no-argument constructor and assigns fields in the same order the writer emitted
 * them.
 */
package com.zenlera.core.drm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Track$$Parcelable
        implements Parcelable, ParcelWrapper<Track>
{

    public static final Creator CREATOR = new Creator();
    private Track track;

    public Track$$Parcelable(Parcel parcel)
    {
        // The outer marker distinguishes a null Track from a present one; any value other than -1
        // means a track follows.
        track = parcel.readInt() != -1 ? readCom_zenlera_core_drm_Track(parcel) : null;
    }

    public Track$$Parcelable(Track track)
    {
        this.track = track;
    }

    private Quality readCom_zenlera_core_drm_Quality(Parcel parcel)
    {
        Quality quality;
        Quality.QualityType qualityType;
        // The reads run left to right as width, height and bitrate, and the type guessed from the
        // height is then replaced by the stored one, so an AUTO quality stays AUTO.
        quality = new Quality(parcel.readInt(), parcel.readInt(), parcel.readInt());
        String typeName = parcel.readString();
        if (typeName == null)
            qualityType = null;
        else
            qualityType = Enum.valueOf(Quality.QualityType.class, typeName);
        quality.type = qualityType;

        return quality;
    }

    private Track readCom_zenlera_core_drm_Track(Parcel parcel)
    {
        Track track;
        // The no-argument constructor leaves quality null, so a track written with no quality
        // comes back with null rather than Quality.AUTO.
        track = new Track();
        track.path = parcel.readString();
        track.index = parcel.readInt();
        // The nested marker lets a missing quality round-trip as null rather than leaving the
        // reader misaligned.
        track.quality = parcel.readInt() != -1 ? readCom_zenlera_core_drm_Quality(parcel) : null;

        return track;
    }

    private void writeCom_zenlera_core_drm_Quality(Quality quality, Parcel parcel, int flags)
    {
        parcel.writeInt(quality.width);
        parcel.writeInt(quality.height);
        parcel.writeInt(quality.bitrate);
        Quality.QualityType type = quality.type;
        parcel.writeString(type != null ? type.name() : null);
    }

    private void writeCom_zenlera_core_drm_Track(Track track, Parcel parcel, int flags)
    {
        // The path is written before the index; the reader assigns them in that same order, so
        // both sides must change together.
        parcel.writeString(track.path);
        parcel.writeInt(track.index);
        // Mirrors the -1 or 1 marker the reader checks before decoding a quality.
        if (track.quality == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeCom_zenlera_core_drm_Quality(track.quality, parcel, flags);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Track getParcel()
    {
        return track;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        if (track == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writeCom_zenlera_core_drm_Track(track, parcel, flags);
            return;
        }
    }

    private static final class Creator
            implements Parcelable.Creator<Track$$Parcelable>
    {

        public Track$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Track$$Parcelable(parcel);
        }

        public Track$$Parcelable[] newArray(int size)
        {
            return new Track$$Parcelable[size];
        }
    }

}
