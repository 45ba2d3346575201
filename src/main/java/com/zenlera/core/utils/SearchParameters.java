/*
 * Holds the state of a content search (text, VOD versus on-air mode, sort orders, category and
 * flags) and exposes it as the strings and 1/0 ints its getters return. resetSearchParameters
 * restores defaults and picks the sort by isVod, so isVod must be set before it runs; the
 * constructors and setIsVod keep that order. The fields are package-private, which lets
 * SearchParameters$$Parcelable, in the same package, read and write them directly.
 */
package com.zenlera.core.utils;

import android.text.TextUtils;

import com.zenlera.core.api.entities.Category;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

import org.parceler.Parcel;

@Parcel
public class SearchParameters {

    private static final String LOG_TAG = "SearchParameters";
    String searchString;
    boolean lastEpisodes;
    EpgSortType OnAirSortType;
    SortType sortType;
    String categoryExtid = "";
    long category;
    boolean isSafe = true;

    public static final int NOT_IN_ROOT = 1;
    private static final int IN_ROOT = 0;
    int notInRoot;

    String assetType;

    public boolean isLastEpisodes() {
        return lastEpisodes;
    }

    public void setLastEpisodes(boolean lastEpisodes) {
        this.lastEpisodes = lastEpisodes;
    }

    public int getNotInRoot() {
        return notInRoot;
    }

    public void setNotInRoot(int notInRoot) {
        this.notInRoot = notInRoot;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * Leaves lastEpisodes, categoryExtid, isSafe and assetType untouched. A category of -1 means
     * not yet resolved, which getCategory relies on.
     */
    private void resetSearchParameters() {
        category = -1;
        if (isVod) {
            sortType = SortType.NEW;
        } else {
            sortType = SortType.TITLE;
        }
        OnAirSortType = EpgSortType.START;
        searchString = null;
        notInRoot = IN_ROOT;
    }

    public enum EpgSortType {
        START,
        TITLE
    }

    public enum SortType {
        POPULARITY_RATING,
        KINOPOISK_RATING,
        IMDB_RATING,
        NEW,
        TITLE
    }

    public boolean isVod;

    public void setIsVod(boolean isVod) {
        // isSafe is recomputed on every call, even when isVod is unchanged and the reset is
        // skipped.
        isSafe = !isVod;
        if (this.isVod == isVod) {
            return;
        }
        this.isVod = isVod;
        resetSearchParameters();
    }

    public SearchParameters() {
        // Assigns the field directly, so isSafe keeps its initial true.
        isVod = true;
        resetSearchParameters();
    }


    public SearchParameters(boolean isVod) {
        // isVod starts false, so setIsVod(false) returns early without resetting, and the explicit
        // reset covers that case. For true, the reset runs twice with the same result.
        setIsVod(isVod);
        resetSearchParameters();
    }

    public SearchParameters(String categoryExtid, SortType sortType) {
        isVod = true;
        this.categoryExtid = categoryExtid;
        resetSearchParameters();
        // Set after the reset, which would otherwise replace it with NEW.
        this.sortType = sortType;
    }

    public String getCategory(Category.CategoriesList categoriesList) {
        // Resolves categoryExtid once and caches the result in category; a lookup that yields -1
        // is retried on later calls. A result of 0 or less falls back to all ids joined by commas,
        // or to null when there are none.
        if (category == -1 && !categoryExtid.equals("")) {
            category = categoriesList.getCategoryId(categoryExtid);
        }
        if (category > 0) {
            return String.valueOf(category);
        } else {
            String categories = TextUtils.join(",", categoriesList.getCategoryIds());
            return TextUtils.isEmpty(categories) ? null : categories;
        }
    }

    public int getExcludedRootId() {
        // the newest TV series listing excludes this root category
        if (categoryExtid.equals("local:tv_series") && (sortType == SortType.NEW)) {
            return 301130;
        }
        return -1;
    }
    public void setCategory(long category) {
        this.category = category;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public SortType getSortType() {
        return sortType;
    }

    public String getVodSortType() {
        // sortType must be non-null, because switching on a null enum throws NullPointerException.
        switch (sortType) {
            case IMDB_RATING:
                return "imdb_rating";
            case KINOPOISK_RATING:
                return "kinopoisk_rating";
            case POPULARITY_RATING:
                return "popularity_rating";
            case NEW:
                return "new";
            case TITLE:
                return "title";
            default:
                Logger.tag(LOG_TAG).errorWithCaller(CallSite.capture(), "setSort(EpgSortType sortType)"
                        + " sortType имеет неверный параметр : = " + sortType);
                return null;
        }
    }

    public String getEpgSortType() {
        // OnAirSortType must likewise be non-null.
        switch (OnAirSortType) {
            case START:
                return "start_dt";
            case TITLE:
                return "title";
            default:
                return null;
        }
    }

    public String getAssetType() {
        return this.assetType;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getQuery() {
        return searchString;
    }


    public int isEpisode() {
        return lastEpisodes ? 1 : 0;
    }

    public int isSafe() {
        return isSafe ? 1 : 0;
    }
}
