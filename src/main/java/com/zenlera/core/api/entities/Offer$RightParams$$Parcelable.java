/*
 * Carries an Offer.RightParams through an Android Parcel. writeToParcel writes a null marker and
 * then duration and inapp, and the Parcel constructor reads them back in the same order. CREATOR
 * is how Android rebuilds the wrapper, and getParcel returns the wrapped object.
 */
package com.zenlera.core.api.entities;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Offer$RightParams$$Parcelable implements Parcelable, ParcelWrapper<com.zenlera.core.api.entities.Offer.RightParams> {

  private com.zenlera.core.api.entities.Offer.RightParams rightParams;
  public static final RightParamsParcelCreator CREATOR = new RightParamsParcelCreator();

  public Offer$RightParams$$Parcelable(android.os.Parcel parcel) {
    // -1 restores null; any other marker means duration and inapp follow.
    rightParams = (parcel.readInt() == -1) ? null : readRightParams(parcel);
  }

  public Offer$RightParams$$Parcelable(com.zenlera.core.api.entities.Offer.RightParams rightParams) {
    this.rightParams = rightParams;
  }

  /**
   * The long then int order must match writeRightParams, or the reads go out of step.
   */
  private com.zenlera.core.api.entities.Offer.RightParams readRightParams(android.os.Parcel parcel) {
    com.zenlera.core.api.entities.Offer.RightParams newRightParams = new com.zenlera.core.api.entities.Offer.RightParams();
    newRightParams.duration = parcel.readLong();
    newRightParams.inapp = parcel.readInt();
    return newRightParams;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A null object is written as the marker alone, with no fields after it.
    if (rightParams == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeRightParams(rightParams, parcel, flags);
    }
  }

  private void writeRightParams(com.zenlera.core.api.entities.Offer.RightParams rightParams, android.os.Parcel parcel, int flags) {
    parcel.writeLong(rightParams.duration);
    parcel.writeInt(rightParams.inapp);
  }

  @Override
  public com.zenlera.core.api.entities.Offer.RightParams getParcel() {
    return rightParams;
  }

  private static final class RightParamsParcelCreator implements Parcelable.Creator<com.zenlera.core.api.entities.Offer$RightParams$$Parcelable> {

    @Override
    public com.zenlera.core.api.entities.Offer$RightParams$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.zenlera.core.api.entities.Offer$RightParams$$Parcelable(parcel);
    }

    @Override
    public com.zenlera.core.api.entities.Offer$RightParams$$Parcelable[] newArray(int size) {
      return new com.zenlera.core.api.entities.Offer$RightParams$$Parcelable[size];
    }
  }

}
