package com.zenlera.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper for SearchParameters. The read method must take fields in exactly the order
 * the write method puts them.
 */
public class SearchParameters$$Parcelable
    implements Parcelable
{

  private SearchParameters searchParameters;
  public static final ParcelCreator CREATOR = new ParcelCreator();

  public Object getParcel()
  {
    return getSearchParameters();
  }

  public SearchParameters$$Parcelable(Parcel parcel$$2)
  {
    // A leading -1 marks a null object, and 1 marks one that follows.
    searchParameters = ((parcel$$2.readInt() == -1)? null: readcom_zenlera_core_utils_SearchParameters(parcel$$2));
  }

  public SearchParameters$$Parcelable(SearchParameters searchParameters$$2)
  {
    searchParameters = searchParameters$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    if (searchParameters == null)
    {
      parcel$$0.writeInt(-1);
    } else
    {
      parcel$$0.writeInt(1);
      writecom_zenlera_core_utils_SearchParameters(searchParameters, parcel$$0, flags);
    }
  }

  private SearchParameters readcom_zenlera_core_utils_SearchParameters(Parcel parcel$$2)
  {
    // The no-arg constructor runs its reset first. Every parceled field is then overwritten, so
    // the reset values do not survive.
    SearchParameters searchParameters$$0 = new SearchParameters();
    searchParameters$$0.searchString = parcel$$2.readString();
    searchParameters$$0.lastEpisodes = (parcel$$2.readInt() == 1);
    String sortType = parcel$$2.readString();
    // Enums travel by name(). Enum.valueOf throws IllegalArgumentException for a name with no
    // matching constant, so renaming a constant breaks reading parcels written before.
    searchParameters$$0.sortType = ((sortType == null)? null: Enum.valueOf(com.zenlera.core.utils.SearchParameters.SortType.class, sortType));
    // The same local is reused for the second enum name.
    sortType = parcel$$2.readString();
    searchParameters$$0.OnAirSortType = ((sortType == null)? null: Enum.valueOf(com.zenlera.core.utils.SearchParameters.EpgSortType.class, sortType));
    searchParameters$$0.categoryExtid = parcel$$2.readString();
    searchParameters$$0.notInRoot = parcel$$2.readInt();
    searchParameters$$0.isVod = (parcel$$2.readInt() == 1);
    searchParameters$$0.category = parcel$$2.readLong();
    searchParameters$$0.isSafe = (parcel$$2.readInt() == 1);
    searchParameters$$0.assetType = parcel$$2.readString();
    return searchParameters$$0;
  }

  private void writecom_zenlera_core_utils_SearchParameters(SearchParameters searchParameters$$1, Parcel parcel$$1, int flags)
  {
    // The write order is: searchString, lastEpisodes, sortType, OnAirSortType, categoryExtid,
    // notInRoot, isVod, category, isSafe, assetType. Booleans are written as 1 or 0.
    parcel$$1.writeString(searchParameters$$1.searchString);
    parcel$$1.writeInt(searchParameters$$1.lastEpisodes? 1: 0);
    if (searchParameters$$1.sortType == null)
    {
      parcel$$1.writeString(null);
    } else
    {
      parcel$$1.writeString(searchParameters$$1.sortType.name());
    }
    if (searchParameters$$1.OnAirSortType == null)
    {
      parcel$$1.writeString(null);
    } else
    {
      parcel$$1.writeString(searchParameters$$1.OnAirSortType.name());
    }
    parcel$$1.writeString(searchParameters$$1.categoryExtid);
    parcel$$1.writeInt(searchParameters$$1.notInRoot);
    parcel$$1.writeInt(searchParameters$$1.isVod? 1: 0);
    parcel$$1.writeLong(searchParameters$$1.category);
    parcel$$1.writeInt(searchParameters$$1.isSafe? 1: 0);
    parcel$$1.writeString(searchParameters$$1.assetType);
  }

  public SearchParameters getSearchParameters()
  {
    return searchParameters;
  }

  public int describeContents()
  {
    // No file descriptors are written.
    return 0;
  }

  /**
   * Android uses this to rebuild the wrapper from a parcel.
   */
  private final static class ParcelCreator
      implements Parcelable.Creator
  {

    public Object createFromParcel(Parcel parcel)
    {
      return createParcelable(parcel);
    }

    public SearchParameters$$Parcelable[] newArray(int size)
    {
      return allocateArray(size);
    }

    public SearchParameters$$Parcelable createParcelable(Parcel parcel)
    {
      return new SearchParameters$$Parcelable(parcel);
    }

    public SearchParameters$$Parcelable[] allocateArray(int size)
    {
      return new SearchParameters$$Parcelable[size];
    }
  }


}
