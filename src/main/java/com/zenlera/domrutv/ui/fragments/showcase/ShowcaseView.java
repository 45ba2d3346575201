/*
 * Calls a showcase presenter makes on its screen: replacing, clearing or loading-marking the list,
 * starting pagination, restoring scroll state and applying the adult filter.
 */
package com.zenlera.domrutv.ui.fragments.showcase;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.base.BaseView;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

public interface ShowcaseView extends BaseView {

    void showSpinner();
    void paginate(long total);
    void restoreLayoutState(final Parcelable state);
    void updateAdultState(AdultFilterMode2 state);
    void showItems(List<Showcase2> items);
    void hideAll();
    void clearShowcase();

    void setAdultDisplayState(AdultFilterMode2 filterMode);

}
