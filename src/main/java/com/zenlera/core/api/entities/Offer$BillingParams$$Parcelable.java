/*
 * Carries an Offer.BillingParams through an Android Parcel. writeToParcel writes a null marker and
 * then price, service_id and quality, and the Parcel constructor reads the marker and the same
 * fields back in that order. CREATOR is how Android rebuilds the wrapper, and getParcel returns
 * the wrapped object.
 */
package com.zenlera.core.api.entities;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Offer$BillingParams$$Parcelable implements Parcelable, ParcelWrapper<com.zenlera.core.api.entities.Offer.BillingParams> {

  private com.zenlera.core.api.entities.Offer.BillingParams billingParams;
  public static final BillingParamsParcelCreator CREATOR = new BillingParamsParcelCreator();

  public Offer$BillingParams$$Parcelable(android.os.Parcel parcel) {
    // -1 means a null object was written; any other marker is followed by the three fields.
    billingParams = (parcel.readInt() == -1) ? null : readBillingParams(parcel);
  }

  public Offer$BillingParams$$Parcelable(com.zenlera.core.api.entities.Offer.BillingParams billingParams) {
    this.billingParams = billingParams;
  }

  /**
   * The float, long, string order must match writeBillingParams exactly, or values end up in the
   * wrong fields.
   */
  private com.zenlera.core.api.entities.Offer.BillingParams readBillingParams(android.os.Parcel parcel) {
    com.zenlera.core.api.entities.Offer.BillingParams newBillingParams = new com.zenlera.core.api.entities.Offer.BillingParams();
    newBillingParams.price = parcel.readFloat();
    newBillingParams.service_id = parcel.readLong();
    newBillingParams.quality = parcel.readString();
    return newBillingParams;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A null object is written as the marker alone, with no fields after it.
    if (billingParams == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeBillingParams(billingParams, parcel, flags);
    }
  }

  private void writeBillingParams(com.zenlera.core.api.entities.Offer.BillingParams billingParams, android.os.Parcel parcel, int flags) {
    parcel.writeFloat(billingParams.price);
    parcel.writeLong(billingParams.service_id);
    parcel.writeString(billingParams.quality);
  }

  @Override
  public com.zenlera.core.api.entities.Offer.BillingParams getParcel() {
    return billingParams;
  }

  private static final class BillingParamsParcelCreator implements Parcelable.Creator<com.zenlera.core.api.entities.Offer$BillingParams$$Parcelable> {

    @Override
    public com.zenlera.core.api.entities.Offer$BillingParams$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.zenlera.core.api.entities.Offer$BillingParams$$Parcelable(parcel);
    }

    @Override
    public com.zenlera.core.api.entities.Offer$BillingParams$$Parcelable[] newArray(int size) {
      return new com.zenlera.core.api.entities.Offer$BillingParams$$Parcelable[size];
    }
  }

}
