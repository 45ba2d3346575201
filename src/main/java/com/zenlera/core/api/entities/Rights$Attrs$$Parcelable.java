/*
 * Moves Rights.Attrs through a Parcel as a Parcelable wrapper: writeToParcel writes -1 for null or
 * 1 followed by isWatched as a long, and the Parcel constructor reads the marker and, when it is
 * not -1, reads that long back into a new Attrs. CREATOR lets the framework rebuild wrappers from
 * a Parcel.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Rights$Attrs$$Parcelable
        implements Parcelable {

    public Object getParcel() {
        return attrs;
    }

    private Rights.Attrs attrs;

    public Rights$Attrs$$Parcelable(Parcel parcel) {
        attrs = parcel.readInt() == -1 ? null : readAttrs(parcel);
    }

    public Rights$Attrs$$Parcelable(Rights.Attrs attrs) {
        this.attrs = attrs;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (attrs == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAttrs(attrs, parcel, flags);
        }
    }

    private Rights.Attrs readAttrs(Parcel parcel) {
        Rights.Attrs attrs = new Rights.Attrs();

        // isWatched is the single field, so this one readLong must pair with the one writeLong in
        // writeAttrs.
        attrs.isWatched = parcel.readLong();

        return attrs;
    }

    private void writeAttrs(Rights.Attrs attrs, Parcel parcel, int flags) {
        parcel.writeLong(attrs.isWatched);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Rights.Attrs getAttrs() {
        return attrs;
    }

    public static final Creator<Rights$Attrs$$Parcelable> CREATOR = new Creator<Rights$Attrs$$Parcelable>() {
        @Override
        public Rights$Attrs$$Parcelable createFromParcel(Parcel parcel) {
            return new Rights$Attrs$$Parcelable(parcel);
        }

        @Override
        public Rights$Attrs$$Parcelable[] newArray(int size) {
            return new Rights$Attrs$$Parcelable[size];
        }
    };
}
