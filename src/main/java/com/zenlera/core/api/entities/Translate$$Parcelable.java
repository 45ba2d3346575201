package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parceler wrapper; getParcel returns the wrapped Translate, which may be null.
 */
public class Translate$$Parcelable
    implements Parcelable, ParcelWrapper<Translate> {

  private Translate translate$$0;

  public Translate$$Parcelable(Translate translate$$2) {
    translate$$0 = translate$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Writes a -1 marker for null; otherwise writes 1 followed by the fields.
    if (translate$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeTranslate(translate$$0, parcel$$0, flags);
    }
  }

  private void writeTranslate(Translate translate$$1, Parcel parcel$$1, int flags) {
    // Order must mirror readTranslate: description, then title.
    parcel$$1.writeString(translate$$1.description);
    parcel$$1.writeString(translate$$1.title);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Translate getParcel() {
    return translate$$0;
  }

  public static final Creator<Translate$$Parcelable> CREATOR = new Creator<Translate$$Parcelable>() {
    @Override
    public Translate$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Translate$$Parcelable(parcel$$2);
    }

    @Override
    public Translate$$Parcelable[] newArray(int size) {
      return new Translate$$Parcelable[size];
    }
  };

  public Translate$$Parcelable(Parcel parcel$$3) {
    Translate translate$$3;
    // Only -1 means null; any other marker is taken to mean the fields follow.
    if (parcel$$3.readInt() == -1) {
      translate$$3 = null;
    } else {
      translate$$3 = readTranslate(parcel$$3);
    }
    translate$$0 = translate$$3;
  }

  private Translate readTranslate(Parcel parcel$$4) {
    Translate translate$$4 = new Translate();
    translate$$4.description = parcel$$4.readString();
    translate$$4.title = parcel$$4.readString();
    return translate$$4;
  }
}
