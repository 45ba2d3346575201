/*
 * These are the view methods ProfileMasterPresenter calls to show parental-control state, the
 * balance and the chosen row.
 */
package com.zenlera.domrutv.features.profile.master;

import com.zenlera.domrutv.ui.base.BaseView;

public interface ProfileMasterView extends BaseView {
    void setParentControlActive(boolean checked);

    void setBalance(String balance);

    void setChosen(int chosenPosition);
}
