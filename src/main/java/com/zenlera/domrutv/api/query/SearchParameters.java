/*
 * Holds the user's current search filters, turns them into a URL query string and carries them
 * between Android components as a Parcelable. The isVOD flag chooses between the VOD builder and
 * the EPG builder, each path reads a different subset of fields, and switching the flag resets the
 * filters. Unset numeric filters hold -1 and an unset start date holds 0; the builders skip both
 * because they only add values above zero.
 */
package com.zenlera.domrutv.api.query;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchParameters implements Parcelable {
    public boolean isVOD;
    /**
     * -1 marks a numeric filter as unset; the builders add a parameter only for values above zero,
     * so this value keeps it out of the query.
     */
    public final long VALUE_UNDEFINED = -1;
    private long mCategory;
    private long[] mGenres;
    private long[] mCountries;
    private long mYear;
    private SearchVODBuilder.SORT_TYPE mSortType;
    private SearchEpgBuilder.SORT_TYPE mSortEsterType;
    private SearchVODBuilder.DEFINITION_TYPE mDefinitionType;
    private String mSearchString;
    /**
     * Start time used only on the EPG path; 0 means unset, and resetSearchParameters does not
     * clear it.
     */
    private long mDateStart;

    public SearchParameters() {
        isVOD = true;
        resetSearchParameters();
    }

    public SearchParameters(boolean isVOD) {
        this.isVOD = isVOD;
        resetSearchParameters();
    }

    public void resetSearchParameters() {
        mCategory = VALUE_UNDEFINED;
        mGenres = null;
        mCountries = null;
        mYear = VALUE_UNDEFINED;
        // The default sort depends on the mode, NEW for VOD and TITLE otherwise, though only the
        // VOD query reads mSortType.
        if (isVOD) {
            mSortType = SearchVODBuilder.SORT_TYPE.NEW;
        } else {
            mSortType = SearchVODBuilder.SORT_TYPE.TITLE;
        }
        mSortEsterType = SearchEpgBuilder.SORT_TYPE.START;
        mDefinitionType = SearchVODBuilder.DEFINITION_TYPE.UNDEFINED;
        mSearchString = "";
    }

    public void setIsVod(boolean isVod) {
        // Resets only when the mode really changes, so setting the same mode keeps the user's
        // filters.
        if (isVOD != isVod) {
            isVOD = isVod;
            resetSearchParameters();
        }
    }

    public String getQueryString() {
        String query;
        if (isVOD) {
            query = new SearchVODBuilder()
                    .setCategory(mCategory)
                    .setGenres(mGenres)
                    .setCountry(mCountries)
                    .setYear(mYear)
                    .setSort(mSortType)
                    .setDefinition(mDefinitionType)
                    .setSearchText(mSearchString)
                    .build();
        } else {
            // The EPG query ignores category, definition type and mSortType and uses
            // mSortEsterType and mDateStart instead; the VOD query does the reverse.
            query = new SearchEpgBuilder()
                    .setSearchText(mSearchString)
                    .setCountry(mCountries)
                    .setGenres(mGenres)
                    .setYear(mYear)
                    .setSortType(mSortEsterType)
                    .setStartTime(mDateStart)
                    .build();
        }
        return query;
    }

    private SearchParameters(Parcel parcel) {
        // Fields must be read in exactly the order writeToParcel writes them, so a change to one
        // method needs the same change in the other.
        mCategory = parcel.readLong();
        mYear = parcel.readLong();
        // createLongArray gives null back for an array written as null, so unset genre and country
        // lists survive the round trip.
        mGenres = parcel.createLongArray();
        mCountries = parcel.createLongArray();
        mSortType = (SearchVODBuilder.SORT_TYPE) parcel.readSerializable();
        mSortEsterType = (SearchEpgBuilder.SORT_TYPE) parcel.readSerializable();
        mDefinitionType = (SearchVODBuilder.DEFINITION_TYPE) parcel.readSerializable();
        mSearchString = parcel.readString();
        // the flag is parceled as a one-element boolean array
        boolean[] isVodFlags = new boolean[1];
        parcel.readBooleanArray(isVodFlags);
        isVOD = isVodFlags[0];
        mDateStart = parcel.readLong();
    }

    public long getCategory() {
        return mCategory;
    }

    public void setCategory(long aCategory) {
        mCategory = aCategory;
    }

    public long[] getGenres() {
        return mGenres;
    }

    public void setGenres(long... aGenres) {
        // The caller's array is stored as given, not copied, so later changes to it show up in the
        // next query string.
        mGenres = aGenres;
    }

    /**
     * Returns the first selected country, or -1 if none is selected.
     */
    public long getCountry() {
        if (mCountries != null && mCountries.length > 0)
            return mCountries[0];
        else {
            return -1;
        }
    }

    public long[] getCountries() {
        return mCountries;
    }

    public void setCountries(long... countries) {
        mCountries = countries;
    }

    public long getYear() {
        return mYear;
    }

    public void setYear(long aYear) {
        mYear = aYear;
    }

    public SearchVODBuilder.SORT_TYPE getSortType() {
        return mSortType;
    }

    public void setSortType(SearchVODBuilder.SORT_TYPE aSortType) {
        mSortType = aSortType;
    }

    public SearchVODBuilder.DEFINITION_TYPE getDefinitionType() {
        return mDefinitionType;
    }

    public void setDefinitionType(SearchVODBuilder.DEFINITION_TYPE aDefinitionType) {
        mDefinitionType = aDefinitionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mCategory);
        dest.writeLong(mYear);
        dest.writeLongArray(mGenres);
        dest.writeLongArray(mCountries);
        // Enums are written as Serializable, and the parcel constructor casts each one back to its
        // enum type.
        dest.writeSerializable(mSortType);
        dest.writeSerializable(mSortEsterType);
        dest.writeSerializable(mDefinitionType);
        dest.writeString(mSearchString);
        dest.writeBooleanArray(new boolean[] {isVOD});
        dest.writeLong(mDateStart);
    }

    public static final Creator<SearchParameters> CREATOR = new Creator<SearchParameters>() {
        @Override
        public SearchParameters createFromParcel(Parcel source) {
            return new SearchParameters(source);
        }

        @Override
        public SearchParameters[] newArray(int size) {
            return new SearchParameters[size];
        }
    };

    public String getSearchString() {
        return mSearchString;
    }

    public void setSearchString(String aSearchString) {
        mSearchString = aSearchString;
    }

    public SearchEpgBuilder.SORT_TYPE getmSortEsterType() {
        return mSortEsterType;
    }

    public void setSortEsterType(SearchEpgBuilder.SORT_TYPE aSortEsterType) {
        mSortEsterType = aSortEsterType;
    }

    public void setDateStart(long dateStart) {
        this.mDateStart = dateStart;
    }
}
