/*
 * Parcelable wrapper that writes a SearchParameters, including a null one, into an Android Parcel
 * and rebuilds it. The stream is an int marker (-1 for null, 1 otherwise) followed by the ten
 * fields in a fixed order. The reader must consume them in exactly the order the writer produces
 * them, so adding or moving a field means changing both methods together. CREATOR is what Android
 * uses to rebuild the wrapper from a Parcel.
 */
package com.zenlera.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchParameters$$Parcelable
    implements Parcelable
{

  private SearchParameters searchParameters;
  public static final ParcelCreator CREATOR = new ParcelCreator();

  public Object getParcel()
  {
    return getSearchParameters();
  }

  public SearchParameters$$Parcelable(Parcel parcel)
  {
    // Any marker other than -1 is treated as present.
    searchParameters = ((parcel.readInt() == -1)? null: readcom_zenlera_core_utils_SearchParameters(parcel));
  }

  public SearchParameters$$Parcelable(SearchParameters searchParameters)
  {
    this.searchParameters = searchParameters;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    if (searchParameters == null)
    {
      parcel.writeInt(-1);
    } else
    {
      parcel.writeInt(1);
      writecom_zenlera_core_utils_SearchParameters(searchParameters, parcel, flags);
    }
  }

  private SearchParameters readcom_zenlera_core_utils_SearchParameters(Parcel parcel)
  {
    // The no-argument constructor runs first and applies its defaults, but every field it sets is
    // then overwritten from the parcel. isVod is assigned directly, so setIsVod's isSafe rule is
    // not reapplied.
    SearchParameters searchParameters = new SearchParameters();
    searchParameters.searchString = parcel.readString();
    searchParameters.lastEpisodes = (parcel.readInt() == 1);
    String sortType = parcel.readString();
    // Enums travel as their name() string; a name that matches no current constant makes
    // Enum.valueOf throw IllegalArgumentException.
    searchParameters.sortType = ((sortType == null)? null: Enum.valueOf(com.zenlera.core.utils.SearchParameters.SortType.class, sortType));
    sortType = parcel.readString();
    searchParameters.OnAirSortType = ((sortType == null)? null: Enum.valueOf(com.zenlera.core.utils.SearchParameters.EpgSortType.class, sortType));
    searchParameters.categoryExtid = parcel.readString();
    searchParameters.notInRoot = parcel.readInt();
    searchParameters.isVod = (parcel.readInt() == 1);
    searchParameters.category = parcel.readLong();
    searchParameters.isSafe = (parcel.readInt() == 1);
    searchParameters.assetType = parcel.readString();
    return searchParameters;
  }

  private void writecom_zenlera_core_utils_SearchParameters(SearchParameters searchParameters, Parcel parcel, int flags)
  {
    parcel.writeString(searchParameters.searchString);
    // Booleans are written as 1 or 0 and read back as true only for 1.
    parcel.writeInt(searchParameters.lastEpisodes? 1: 0);
    if (searchParameters.sortType == null)
    {
      parcel.writeString(null);
    } else
    {
      parcel.writeString(searchParameters.sortType.name());
    }
    if (searchParameters.OnAirSortType == null)
    {
      parcel.writeString(null);
    } else
    {
      parcel.writeString(searchParameters.OnAirSortType.name());
    }
    parcel.writeString(searchParameters.categoryExtid);
    parcel.writeInt(searchParameters.notInRoot);
    parcel.writeInt(searchParameters.isVod? 1: 0);
    parcel.writeLong(searchParameters.category);
    parcel.writeInt(searchParameters.isSafe? 1: 0);
    parcel.writeString(searchParameters.assetType);
  }

  public SearchParameters getSearchParameters()
  {
    return searchParameters;
  }

  public int describeContents()
  {
    // 0 means the contents hold no file descriptors.
    return 0;
  }

  private final static class ParcelCreator
      implements Parcelable.Creator
  {

    /**
     * Delegates to createParcelable, so the wrapper is returned, not the bare SearchParameters.
     */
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
