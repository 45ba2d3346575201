/*
 * Carries what is being shared, a VOD, live or catch-up item identified by asset id with a title
 * and playback position, between Android components as a Parcelable. The constructors fill
 * defaults, and the getters and setters expose each field. writeToParcel and the private Parcel
 * constructor must stay in step, because the reader takes values back in the exact order the
 * writer emits them.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
  private ShareType type;
  private long assetId;
  private long deviceId;

  private long position;
  private String title;

  public ShareInfo(ShareType shareType, String title, long assetId, long position) {
    this.type = shareType;
    this.assetId = assetId;
    // Neither public content constructor takes a device id, so it starts at -1 until setDeviceId
    // is called.
    this.deviceId = -1;
    this.position = position;
    this.title = title;
  }

  public ShareInfo() {
    // The no-argument form yields an INVALID placeholder rather than a null type.
    this.type = ShareType.INVALID;
    this.assetId = -1;
    this.deviceId = -1;
    this.position = 0;
    this.title = "";
  }

  public ShareInfo(ShareType shareType, String title, long assetId) {
    this.type = shareType;
    this.assetId = assetId;
    this.deviceId = -1;
    this.position = 0;
    this.title = title;
  }

  public long getPosition() {
    return position;
  }

  public void setPosition(long position) {
    this.position = position;
  }

  public long getAssetId() {
    return assetId;
  }

  public void setAssetId(long assetId) {
    this.assetId = assetId;
  }

  public long getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(long deviceId) {
    this.deviceId = deviceId;
  }

  public ShareType getType() {
    return type;
  }

  public void setType(ShareType type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The field order here, position, assetId, deviceId, type ordinal, title, is the wire format
    // that the Parcel constructor reads back.
    dest.writeLong(position);
    dest.writeLong(assetId);
    dest.writeLong(deviceId);
    // A null type is written as -1 so that it can come back as null instead of failing on
    // values().
    dest.writeInt(type == null ? -1 : type.ordinal());
    dest.writeString(title);
  }

  public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
    @Override
    public ShareInfo createFromParcel(Parcel source) {
      return new ShareInfo(source);
    }

    @Override
    public ShareInfo[] newArray(int size) {
      return new ShareInfo[size];
    }
  };

  private ShareInfo(Parcel in) {
    position = in.readLong();
    assetId = in.readLong();
    deviceId = in.readLong();

    int typeOrdinal = in.readInt();
    // The enum is restored by ordinal, so reordering ShareType constants changes what parceled
    // data decodes to; for example, 2 is LIVE today.
    type = typeOrdinal == -1 ? null : ShareType.values()[typeOrdinal];
    title = in.readString();

  }

  public enum ShareType {
    INVALID,
    VOD,
    LIVE,
    CATCHUP
  }
}
