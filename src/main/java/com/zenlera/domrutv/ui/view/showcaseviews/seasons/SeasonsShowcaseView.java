/*
 * Extends the showcase view contract with the two commands the seasons presenter sends: show one
 * season, and restore both lists' scroll states.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import android.os.Parcelable;

import com.zenlera.core.api.catalog.Season;
import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;

public interface SeasonsShowcaseView extends ShowcaseView {

    void showSeason(Season season);

    void restoreScrollState(Parcelable seasonListState, Parcelable seriesListState);

}
