/*
 * The view contract that SelectCityPresenter drives: list regions, toggle progress, report a load
 * error, forward a chosen region and close the dialog, plus the calls inherited from DialogView.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface SelectCityView extends DialogView {
    void showCities(Region.RegionsList regionsList);

    void showProgress(boolean shown);

    void notifyCitySelected(Region region);

    void dismiss();

    void showCitiesError();
}
