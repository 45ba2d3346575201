/*
 * Wraps an AssetOffset so Android can pass it through a Parcel by hand. writeToParcel writes a
 * marker int, -1 for null and 1 otherwise, and then offset, vod_id and schedule_id. The Parcel
 * constructor, which Android reaches through CREATOR, reads the same marker and fields in the same
 * order, so both sides must change together.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetOffset$$Parcelable implements Parcelable
{
	private AssetOffset assetOffset;

	public AssetOffset$$Parcelable(AssetOffset offset)
	{
		assetOffset = offset;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		if (assetOffset == null)
		{
			parcel.writeInt(-1);
		}
		else
		{
			parcel.writeInt(1);
			writeAssetOffset(assetOffset, parcel, flags);
		}
	}

	private void writeAssetOffset(AssetOffset offset, Parcel parcel, int flags)
	{
		parcel.writeInt(offset.offset);
		parcel.writeLong(offset.vod_id);
		parcel.writeLong(offset.schedule_id);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Gives the wrapped offset back as Object; it is null when null was wrapped.
	 */
	public Object getParcel()
	{
		return getAssetOffset();
	}

	public static final Parcelable.Creator<AssetOffset$$Parcelable> CREATOR
		= new Parcelable.Creator<AssetOffset$$Parcelable>()
	{
		public AssetOffset$$Parcelable createFromParcel(Parcel parcel)
		{
			return new AssetOffset$$Parcelable(parcel);
		}

		public AssetOffset$$Parcelable[] newArray(int size)
		{
			return new AssetOffset$$Parcelable[size];
		}

	};

	public AssetOffset$$Parcelable(Parcel parcel)
	{
		// Any marker other than -1 is read as present, and the three fields are then read as int,
		// long, long to mirror writeAssetOffset.
		assetOffset = parcel.readInt() == -1 ? null : readAssetOffset(parcel);
	}

	private AssetOffset readAssetOffset(Parcel parcel)
	{
		AssetOffset offset = new AssetOffset();
		offset.offset = parcel.readInt();
		offset.vod_id = parcel.readLong();
		offset.schedule_id = parcel.readLong();

		return offset;
	}

	public AssetOffset getAssetOffset()
	{
		return assetOffset;
	}
}
