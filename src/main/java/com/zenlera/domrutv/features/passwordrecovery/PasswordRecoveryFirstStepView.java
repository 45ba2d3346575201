/*
 * Defines what the first-step presenter can ask its view to do: show the region list, show it with
 * saved text and index, or select an index.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.ui.base.BaseView;

public interface PasswordRecoveryFirstStepView extends BaseView {

  void showRegions(Region.RegionsList regions);
  void showRegionsWithSelection(String selection, Region.RegionsList regions, int index);
  void selectRegion(int index);
}
