/*
 * Parcelable wrapper for Translate. It writes a presence marker and then the two string fields,
 * and the Parcel constructor rebuilds the same object. The reader must consume values in the
 * writer's order.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Translate$$Parcelable
    implements Parcelable, ParcelWrapper<Translate> {

  private Translate translate;

  public Translate$$Parcelable(Translate translate) {
    this.translate = translate;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // -1 marks a null Translate. Any other value means fields follow, so a null wrapper
    // round-trips back to null.
    if (translate == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeTranslate(translate, parcel, flags);
    }
  }

  private void writeTranslate(Translate translate, Parcel parcel, int flags) {
    // Description comes before title, and readTranslate depends on that order.
    parcel.writeString(translate.description);
    parcel.writeString(translate.title);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Translate getParcel() {
    return translate;
  }

  public static final Creator<Translate$$Parcelable> CREATOR = new Creator<Translate$$Parcelable>() {
    @Override
    public Translate$$Parcelable createFromParcel(Parcel parcel) {
      return new Translate$$Parcelable(parcel);
    }

    @Override
    public Translate$$Parcelable[] newArray(int size) {
      return new Translate$$Parcelable[size];
    }
  };

  public Translate$$Parcelable(Parcel parcel) {
    Translate translate;
    // Only -1 is read as null; every other marker goes on to read both strings.
    if (parcel.readInt() == -1) {
      translate = null;
    } else {
      translate = readTranslate(parcel);
    }
    this.translate = translate;
  }

  private Translate readTranslate(Parcel parcel) {
    Translate translate = new Translate();
    translate.description = parcel.readString();
    translate.title = parcel.readString();
    return translate;
  }
}
