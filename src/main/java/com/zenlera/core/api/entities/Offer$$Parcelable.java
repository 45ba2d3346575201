/*
 * Writes an Offer, together with its nested BillingParams and RightParams, into an Android Parcel
 * and reads it back. The wrapped Offer is exposed through ParcelWrapper. Reading and writing must
 * visit the fields in the same order: start_time, group_id, billing_params, end_time, id,
 * right_params, priority, type. Each nullable object is preceded by an int marker, -1 for null and
 * 1 otherwise, and the list is preceded by its size or by -1. Android rebuilds the wrapper through
 * CREATOR.
 */
package com.zenlera.core.api.entities;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Offer$$Parcelable implements Parcelable, ParcelWrapper<com.zenlera.core.api.entities.Offer> {

  private com.zenlera.core.api.entities.Offer offer;
  public static final Offer$$Parcelable.OfferParcelCreator CREATOR = new OfferParcelCreator();

  public Offer$$Parcelable(android.os.Parcel parcel) {
    // The marker that writeToParcel wrote first decides between null and a full read.
    offer = (parcel.readInt() == -1) ? null : readOffer(parcel);
  }

  public Offer$$Parcelable(com.zenlera.core.api.entities.Offer offer) {
    this.offer = offer;
  }

  private com.zenlera.core.api.entities.Offer readOffer(android.os.Parcel parcel) {
    com.zenlera.core.api.entities.Offer newOffer = new com.zenlera.core.api.entities.Offer();
    newOffer.start_time = parcel.readLong();
    int size = parcel.readInt();
    // A size of -1 restores a null list and 0 an empty one. Each element carries its own null
    // marker, so [5, null] is written as 2, 1, 5, -1.
    java.util.ArrayList<java.lang.Long> list = size < 0 ? null : new java.util.ArrayList<java.lang.Long>();
    if (size >= 0) {
      for (int i = 0; i < size; i++) {
        // Reads the element's marker first; only a non-negative marker is followed by a long.
        list.add(parcel.readInt() < 0 ? null : parcel.readLong());
      }
    }
    newOffer.group_id = list;
    // Nested objects are read inline, without their own wrappers, at exactly the positions where
    // writeOffer put them.
    newOffer.billing_params = (parcel.readInt() == -1) ? null : readBillingParams(parcel);
    newOffer.end_time = parcel.readLong();
    newOffer.id = parcel.readLong();
    newOffer.right_params = (parcel.readInt() == -1) ? null : readRightParams(parcel);
    newOffer.priority = parcel.readInt();
    // Parcel strings may be null, so a null type is restored as null.
    newOffer.type = parcel.readString();
    return newOffer;
  }

  private com.zenlera.core.api.entities.Offer.BillingParams readBillingParams(android.os.Parcel parcel) {
    com.zenlera.core.api.entities.Offer.BillingParams billingParams = new com.zenlera.core.api.entities.Offer.BillingParams();
    billingParams.price = parcel.readFloat();
    billingParams.service_id = parcel.readLong();
    billingParams.quality = parcel.readString();
    return billingParams;
  }

  private com.zenlera.core.api.entities.Offer.RightParams readRightParams(android.os.Parcel parcel) {
    com.zenlera.core.api.entities.Offer.RightParams rightParams = new com.zenlera.core.api.entities.Offer.RightParams();
    rightParams.duration = parcel.readLong();
    rightParams.inapp = parcel.readInt();
    return rightParams;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // The -1 or 1 marker here is what the Parcel constructor checks first.
    if (offer == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeOffer(offer, parcel, flags);
    }
  }

  private void writeOffer(com.zenlera.core.api.entities.Offer offer, android.os.Parcel parcel, int flags) {
    parcel.writeLong(offer.start_time);
    // Writes the list size in front, or -1 for a null list, so that readOffer knows how many
    // elements follow.
    if (offer.group_id == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(offer.group_id.size());
      for (java.lang.Long item : offer.group_id) {
        if (item == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          parcel.writeLong(item);
        }
      }
    }
    if (offer.billing_params == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeBillingParams(offer.billing_params, parcel, flags);
    }
    parcel.writeLong(offer.end_time);
    parcel.writeLong(offer.id);
    if (offer.right_params == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeRightParams(offer.right_params, parcel, flags);
    }
    parcel.writeInt(offer.priority);
    // type goes last, matching the final read in readOffer.
    parcel.writeString(offer.type);
  }

  private void writeBillingParams(com.zenlera.core.api.entities.Offer.BillingParams billingParams, android.os.Parcel parcel, int flags) {
    parcel.writeFloat(billingParams.price);
    parcel.writeLong(billingParams.service_id);
    parcel.writeString(billingParams.quality);
  }

  private void writeRightParams(com.zenlera.core.api.entities.Offer.RightParams rightParams, android.os.Parcel parcel, int flags) {
    parcel.writeLong(rightParams.duration);
    parcel.writeInt(rightParams.inapp);
  }

  @Override
  public com.zenlera.core.api.entities.Offer getParcel() {
    return offer;
  }

  /**
   * Android uses this creator to rebuild wrappers and to allocate arrays of them.
   */
  private static final class OfferParcelCreator implements Parcelable.Creator<com.zenlera.core.api.entities.Offer$$Parcelable> {

    @Override
    public com.zenlera.core.api.entities.Offer$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.zenlera.core.api.entities.Offer$$Parcelable(parcel);
    }

    @Override
    public com.zenlera.core.api.entities.Offer$$Parcelable[] newArray(int size) {
      return new com.zenlera.core.api.entities.Offer$$Parcelable[size];
    }
  }

}
