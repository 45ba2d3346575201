/*
 * Wraps a Quality so it can travel in an Android Parcel. The stream starts with a marker int, -1
 * for a null Quality and 1 otherwise, then width, height and bitrate as ints and the type's enum
 * name or null. Reading must consume the same fields in the same order the writer emits them.
 */
package com.zenlera.core.drm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Quality$$Parcelable
        implements Parcelable, ParcelWrapper<Quality>
{

    public static final Creator CREATOR = new Creator();
    private Quality quality;

    public Quality$$Parcelable(Parcel parcel)
    {
        // Any marker other than -1 is taken to mean a Quality follows.
        quality = parcel.readInt() != -1 ? readCom_zenlera_core_drm_Quality(parcel) : null;
    }

    public Quality$$Parcelable(Quality quality)
    {
        this.quality = quality;
    }

    private Quality readCom_zenlera_core_drm_Quality(Parcel parcel)
    {
        Quality quality;
        Quality.QualityType qualityType;
        // The three readInt calls run left to right, matching the write order of width, height and
        // bitrate. The constructor derives a type from the height, which the stored type then
        // overwrites: Quality.AUTO, with height 0, is first rebuilt as UNKNOWN and then set back
        // to AUTO.
        quality = new Quality(parcel.readInt(), parcel.readInt(), parcel.readInt());
        String typeName = parcel.readString();
        if (typeName == null)
            qualityType = null;
        else
            qualityType = Enum.valueOf(Quality.QualityType.class, typeName);
        quality.type = qualityType;

        return quality;
    }

    private void writeCom_zenlera_core_drm_Quality(Quality quality, Parcel parcel, int flags)
    {
        parcel.writeInt(quality.width);
        parcel.writeInt(quality.height);
        parcel.writeInt(quality.bitrate);
        Quality.QualityType type = quality.type;
        // The enum is written by name rather than ordinal, so reordering constants does not change
        // what is read back.
        parcel.writeString(type == null ? null : type.name());
    }

    public int describeContents()
    {
        return 0;
    }

    public Quality getParcel()
    {
        return quality;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        if (quality == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writeCom_zenlera_core_drm_Quality(quality, parcel, flags);
            return;
        }
    }

    private static final class Creator
            implements Parcelable.Creator<Quality$$Parcelable>
    {

        public Quality$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Quality$$Parcelable(parcel);
        }

        public Quality$$Parcelable[] newArray(int size)
        {
            return new Quality$$Parcelable[size];
        }
    }

}
