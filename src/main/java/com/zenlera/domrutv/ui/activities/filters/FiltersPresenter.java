/*
 * Filters-screen presenter that adds nothing to StartupPresenter except passing its router and
 * resource provider upward and naming itself with a fixed screen-name string.
 */
package com.zenlera.domrutv.ui.activities.filters;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;

public class FiltersPresenter extends StartupPresenter<FiltersView> {

  public FiltersPresenter(ScreenRouter screenRouter, ResourceProvider resourceProvider) {
    super(screenRouter, resourceProvider);
  }

  @Override
  protected String getScreenName() {
    return "FiltersActivityPresenter";
  }
}
