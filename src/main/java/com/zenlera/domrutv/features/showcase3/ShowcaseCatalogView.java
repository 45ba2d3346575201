/*
 * Adds title display and screen-open logging to the showcase view contract.
 */
package com.zenlera.domrutv.features.showcase3;

import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;

public interface ShowcaseCatalogView
  extends ShowcaseView
{
  public void setTitle(String title);

  void logScreenOpen(String screenName);
}
